/*
 * The tests click the three entries on ShareIntroduceActivity and check, through Host.next(),
 * which screen each one opens. They then compare the rows of MyCommissionActivity with the
 * commissions in the server snapshot. Whether the commission entry reaches the list or
 * WechatActivity depends on whether a user token was written first. setUp calls Host.server()
 * before every test.
 */
package com.welnotor.loveandroid.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.cash.view.MyCommissionActivity;
import com.welnotor.loveandroid.module.course.view.CourseActivity;
import com.welnotor.loveandroid.module.login.view.WechatActivity;
import com.welnotor.loveandroid.module.share.ShareIntroduceActivity;
import com.welnotor.loveandroid.module.web.WebActivity;
import com.welnotor.loveandroid.server.StandInServer;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Share-to-earn: the introduction's three entries and the commission list against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareIntroduceTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @Test
    public void introductionOpensTheEarningPageTheCourseListAndLogin() {
        ShareIntroduceActivity intro = Robolectric.buildActivity(ShareIntroduceActivity.class).setup().get();

        intro.findViewById(R.id.tv_how_make_money).performClick();
        WebActivity web = Host.next();
        // The earning entry is checked through the URL its WebView last loaded, not through an
        // intent extra.
        assertEquals("https://wap.app.example/protocol/earning",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        intro.findViewById(R.id.btn_share_to_makemoney).performClick();
        CourseActivity course = Host.next();
        // The entry must pass COURSE_PAGE_TYPE 2. The default -1 makes the check fail when the
        // extra is missing.
        assertEquals(2, course.getIntent().getIntExtra("COURSE_PAGE_TYPE", -1));
        // Without a token the commission entry opens the WeChat login.
        intro.findViewById(R.id.btn_my_commission).performClick();
        WechatActivity login = Host.next();
        // The login screen registered itself on the shared default bus. Unregistering it here
        // keeps it from receiving events that later tests post.
        EventBus.getDefault().unregister(login);
    }

    @Test
    public void myCommissionListsTheServersEarnings() {
        StandInServer server = Host.server();
        UserUtils.writeUserToken("token-alice");
        ShareIntroduceActivity intro = Robolectric.buildActivity(ShareIntroduceActivity.class).setup().get();
        intro.findViewById(R.id.btn_my_commission).performClick();
        MyCommissionActivity commission = Host.next();

        List<String> expected = new ArrayList<>();
        // Builds the expected texts in the order the rows should show them. Each commission with
        // user_id 1 adds its name, creation time, prefixed product title and amount. The amount is
        // formatted with a sign and two decimals, so 12.5 becomes +12.50 followed by the format's
        // suffix.
        for (JsonElement e : server.snapshot().getAsJsonArray("commissions")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == 1) {
                expected.add(c.get("related_user_name").getAsString());
                expected.add(c.get("created_at").getAsString());
                expected.add("购买了" + c.get("product_title").getAsString());
                expected.add(String.format("+%.2f元", c.get("amount").getAsDouble()));
            }
        }
        // The footer's no_more string ends the list.
        expected.add(commission.getString(R.string.no_more));
        RecyclerView list = commission.findViewById(R.id.recyclerview);
        // The whole list must be equal, not merely contained, so any extra or misplaced text keeps
        // the wait going.
        Host.idleUntil(() -> Host.texts(list).equals(expected));
        // One row an earning, then the footer.
        assertEquals(expected.size() / 4 + 1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, commission.findViewById(R.id.empty_commission_view).getVisibility());
    }

    @Test
    public void noEarningsShowTheEmptyView() {
        // With this token the server has no commissions, so the page must show its empty view.
        UserUtils.writeUserToken("token-bob");
        MyCommissionActivity commission = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        Host.idleUntil(() -> commission.findViewById(R.id.empty_commission_view).getVisibility() == View.VISIBLE);
        // only the footer row
        assertEquals(1, ((RecyclerView) commission.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
