/*
 * The tests open PurchaseMemberActivity through its ARouter route, read the product rows, and
 * compare new orders with the server snapshot. open() writes the token, navigates, stores the new
 * activity from Host.next() in mActivity and waits for rows. tearDown relies on mActivity, so each
 * test calls open first. The test instance subscribes to EventBus only in the course-page test,
 * where it collects PaySuccessEvent objects in mPaySuccess.
 */
package com.welnotor.loveandroid.purchaseMember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.alipayapi.AliPayResultEvent;
import com.welnotor.loveandroid.event.PaySuccessEvent;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.purchaseMember.view.PurchaseMemberActivity;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a membership: the server's products with coupon prices, an Alipay order through the real
 * Alipay SDK that ends unpaid, and a paid result delivered by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PurchaseMemberTest {

    /**
     * onPaySuccess fills this list. The course-page test expects exactly one entry after a paid
     * result.
     */
    private final List<Object> mPaySuccess = new ArrayList<>();
    /**
     * Set by open() and unregistered from EventBus in tearDown.
     */
    private PurchaseMemberActivity mActivity;

    @Subscribe
    public void onPaySuccess(PaySuccessEvent event) {
        mPaySuccess.add(event);
    }

    /** The activities stay alive after a test: the page leaves the shared EventBus. */
    @After
    public void tearDown() {
        // The page is always unregistered. The test instance is checked first because only one
        // test registers it.
        EventBus.getDefault().unregister(mActivity);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Opens the page by its route and waits for the rows. */
    private RecyclerView open(String token, int mediaDetailPageType, int pageFromType) {
        Host.server();
        UserUtils.writeUserToken(token);
        // The two extras decide which products the page offers. A value of -1 with
        // PAGE_FROM_TYPE_OTHER yields four rows below, while 0 with PAGE_FROM_TYPE_MEDIA_DETAIL
        // yields three.
        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").withInt("MEDIA_DETAIL_PAGE_TYPE", mediaDetailPageType)
                .withInt("PAGE_FROM_TYPE", pageFromType).navigation();
        mActivity = Host.next();
        RecyclerView list = mActivity.findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The rows are laid out on the next frame.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list;
    }

    /**
     * Collects every order with the given user_id in array order, so the tests take the last
     * element as the newest order.
     */
    private static List<JsonObject> orders(int userId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : Host.server().snapshot().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                orders.add(e.getAsJsonObject());
            }
        }
        return orders;
    }

    @Test
    public void productsShowCouponPricesAndAlipayEndsUnpaid() {
        RecyclerView list = open("token-alice", -1, PurchaseMemberActivity.PAGE_FROM_TYPE_OTHER);
        // Three product rows, plus a row at index 3 that holds the purchase tips.
        assertEquals(4, list.getChildCount());
        // Alice's coupon uc1 takes 50.00 off p1: coupon price first, the struck-through price beside it.
        View p1 = list.getChildAt(0);
        // These are the row's first four texts in view order: title, slogan, coupon price,
        // original price. The coupon price works out as 365.00 - 50.00 = 315.00.
        assertEquals(Arrays.asList("VIP年卡", "（推荐）", "¥315.00", "¥365.00"), Host.texts(p1).subList(0, 4));
        TextView origin = p1.findViewById(R.id.tv_member_origin_money);
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // No coupon on p2: one price only, no slogan.
        View p2 = list.getChildAt(1);
        assertEquals("¥98.00", ((TextView) p2.findViewById(R.id.tv_member_money)).getText().toString());
        assertEquals(View.GONE, p2.findViewById(R.id.tv_member_origin_money).getVisibility());
        // The pay buttons share the same right edge whether or not a row shows an original price.
        assertEquals(p1.findViewById(R.id.pay).getRight(), p2.findViewById(R.id.pay).getRight());
        assertEquals(View.GONE, p2.findViewById(R.id.tv_discount_tips).getVisibility());
        assertEquals("读书会员年卡", ((TextView) list.getChildAt(2).findViewById(R.id.tv_member_title)).getText().toString());
        assertTrue(((TextView) list.getChildAt(3).findViewById(R.id.tv_purchase_tips)).getText().toString().startsWith("购买说明"));

        // Buy p1 with the preselected Alipay: the server creates an unpaid order, the SDK answers unpaid.
        int before = orders(1).size();
        // Clearing toasts first means the wait below can only be satisfied by a toast raised by
        // this payment.
        ShadowToast.reset();
        p1.findViewById(R.id.pay).performClick();
        // The pay click opens a dialog fragment tagged PaySelectDialogFragment. Confirming there
        // with the preselected method starts the order.
        Host.idleUntil(() -> mActivity.getSupportFragmentManager().findFragmentByTag("PaySelectDialogFragment") != null);
        ((DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("PaySelectDialogFragment")).getView()
                .findViewById(R.id.tv_confirm).performClick();
        Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = orders(1);
        // Taking the order count before paying makes this check demand exactly one new order.
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("ali", order.get("pay_type").getAsString());
        assertEquals("uc1", order.get("user_coupon_id").getAsString());
        // The order stores the coupon price 315.00 as a two-decimal string, together with the
        // coupon id uc1.
        assertEquals("315.00", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // An unpaid result keeps the page open. The next test shows the paid result closing it.
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void fromTheCoursePageOnlyVipIsSoldAndAPaidResultClosesThePage() {
        RecyclerView list = open("token-carol", 0, PurchaseMemberActivity.PAGE_FROM_TYPE_MEDIA_DETAIL);
        // This page type gives three children here, against four when the page is opened from
        // elsewhere.
        assertEquals(3, list.getChildCount());
        assertEquals("VIP季卡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_member_title)).getText().toString());
        // Registered only at this point, so mPaySuccess counts events caused by this result alone.
        EventBus.getDefault().register(this);
        ShadowToast.reset();
        // The result is posted straight onto the bus with the resultStatus value this page takes
        // as paid. The assertions below expect the page to finish, show the success toast and post
        // exactly one PaySuccessEvent.
        EventBus.getDefault().post(new AliPayResultEvent(Collections.singletonMap("resultStatus", "9000")));
        Host.idleUntil(() -> mActivity.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mPaySuccess.size());
    }
}
