/*
 * Opens the member privileges screen through its ARouter route and checks both pager tabs. It
 * covers the labels and button states for a VIP user and the prompts for a logged-out user. It
 * also covers a WeChat order that is created but stays unpaid, and a payment result posted by the
 * test. open takes the two ReadMeetingMemberFragment tabs from the ViewPager's adapter and waits
 * until both renew buttons are visible, which marks their status as loaded. The tabs are kept in
 * mTabs so tearDown can take them off EventBus. orders counts a user's orders in the server
 * snapshot and fails on any that is not unpaid.
 */
package com.welnotor.loveandroid.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.event.PaySuccessEvent;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.member.view.MemberPermissionActivity;
import com.welnotor.loveandroid.module.member.view.ReadMeetingMemberFragment;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.wxapi.WXPayResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Member privileges: both tabs against the stand-in server, the login prompt, a WeChat order that
 * ends unpaid, and a paid result delivered by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPermissionTest {

    /**
     * Collects PaySuccessEvents only while a test has registered this instance.
     */
    private final List<Object> mPaySuccess = new ArrayList<>();
    /**
     * Starts empty, so tearDown does nothing for a test that fails before open returns.
     */
    private ReadMeetingMemberFragment[] mTabs = {};

    /** The activities stay alive after a test: their tabs leave the shared EventBus. */
    @After
    public void tearDown() {
        for (ReadMeetingMemberFragment tab : mTabs) {
            EventBus.getDefault().unregister(tab);
        }
    }

    @Subscribe
    public void onPaySuccess(PaySuccessEvent event) {
        mPaySuccess.add(event);
    }

    /** Opens the screen by its route, as the user-centre row does, and waits for both tabs. */
    private ReadMeetingMemberFragment[] open(String token) {
        Host.server();
        UserUtils.writeUserToken(token);
        ARouter.getInstance().build("/sayxs/MemberPermissionActivity").navigation();
        // The result is assigned to MemberPermissionActivity, so if Host.next yields a different
        // activity, a ClassCastException is thrown here.
        MemberPermissionActivity activity = Host.next();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        // Items 0 and 1 are taken in the same order in which the tests check the VIP and book-club
        // tab labels.
        ReadMeetingMemberFragment[] tabs = {(ReadMeetingMemberFragment) adapter.getItem(0), (ReadMeetingMemberFragment) adapter.getItem(1)};
        // mMemberRenewBTN stays null until the tab's view is bound, so the null checks must come
        // before the visibility checks.
        Host.idleUntil(() -> tabs[0].mMemberRenewBTN != null && tabs[1].mMemberRenewBTN != null
                && tabs[0].mMemberRenewBTN.getVisibility() == View.VISIBLE && tabs[1].mMemberRenewBTN.getVisibility() == View.VISIBLE);
        // Records the tabs for tearDown and returns them in one step.
        return mTabs = tabs;
    }

    private static int orders(int userId, String payType) {
        int n = 0;
        for (JsonElement e : Host.server().snapshot().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId && payType.equals(e.getAsJsonObject().get("pay_type").getAsString())) {
                // Every matching order must still be unpaid, so counting also proves that no
                // payment completed.
                assertEquals("unpaid", e.getAsJsonObject().get("status").getAsString());
                n++;
            }
        }
        return n;
    }

    @Test
    public void bothTabsShowTheServersStatus() {
        ReadMeetingMemberFragment[] tabs = open("token-alice");
        TabLayout tabLayout = tabs[0].getActivity().findViewById(R.id.tabs);
        assertEquals("VIP会员", tabLayout.getTabAt(0).getText().toString());
        assertEquals("读书会会员", tabLayout.getTabAt(1).getText().toString());
        // Alice is VIP until 2099: the VIP tab offers renewal with her remaining time.
        assertEquals("立即续费", tabs[0].mMemberRenewBTN.getText().toString());
        assertTrue(tabs[0].mMemberRenewBTN.isEnabled());
        // The remaining time is a day count of any length.
        assertTrue(tabs[0].mRemainTimeTipsTV.getText().toString().matches("剩余\\d+天"));
        // Her VIP covers the book VIP: status 0 disables the button there.
        assertEquals("您已是VIP会员", tabs[1].mMemberRenewBTN.getText().toString());
        assertFalse(tabs[1].mMemberRenewBTN.isEnabled());
        assertEquals(View.GONE, tabs[1].mRemainTimeTipsTV.getVisibility());
    }

    @Test
    public void loggedOutShowsTheLoginPrompt() {
        ReadMeetingMemberFragment[] tabs = open("");
        assertEquals("开通VIP会员", tabs[0].mMemberRenewBTN.getText().toString());
        assertEquals("开通读书会会员", tabs[1].mMemberRenewBTN.getText().toString());
        assertEquals(View.GONE, tabs[0].mRemainTimeTipsTV.getVisibility());
    }

    @Test
    public void wechatPayCreatesAnOrderAndEndsUnpaid() {
        ReadMeetingMemberFragment[] tabs = open("token-dave");
        // Counted before the click, so orders made earlier do not upset the plus-one check.
        int before = orders(4, "wechat");
        ShadowToast.reset();
        tabs[0].mMemberRenewBTN.performClick();
        // The pay dialog is a child DialogFragment of the VIP tab, and the wait ends once it has
        // been added.
        Host.idleUntil(() -> !tabs[0].getChildFragmentManager().getFragments().isEmpty());
        View dialog = ((DialogFragment) tabs[0].getChildFragmentManager().getFragments().get(0)).getView();
        dialog.findViewById(R.id.ll_wechat_pay_select_container).performClick();
        // Lets the payment-method selection take effect before confirming.
        Host.idleUntil(() -> true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, orders(4, "wechat"));
        // After the reset, only the failure toast may appear.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void paidResultFromTheTestReloadsTheStatusOnce() {
        ReadMeetingMemberFragment[] tabs = open("token-dave");
        EventBus.getDefault().register(this);
        try {
            // Clearing the text lets the wait below detect a reload, because it passes only once
            // the renewal label is set again.
            tabs[0].mMemberRenewBTN.setText("");
            ShadowToast.reset();
            // The event with code 0 is the paid result.
            EventBus.getDefault().post(new WXPayResultEvent(0));
            Host.idleUntil(() -> "立即续费".equals(tabs[0].mMemberRenewBTN.getText().toString()));
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            // Both tabs are registered on EventBus, yet the result must give exactly one toast and
            // one PaySuccessEvent.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(1, mPaySuccess.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
