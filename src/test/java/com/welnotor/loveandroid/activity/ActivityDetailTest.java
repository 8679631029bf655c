/*
 * Robolectric tests for the activity detail screen, run against a server reached through Host.
 * Each test opens the screen through ARouter, waits with Host.idleUntil for asynchronous loads,
 * then checks on-screen texts, view visibility and the server snapshot of who joined. A login is
 * simulated by writing a user token before the page opens, and the test without a token checks the
 * login gate. Host.next returns the screen just launched, so each call must follow the navigation
 * or click that starts it.
 */
package com.welnotor.loveandroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.activity.detail.view.ActivityDetailActivity;
import com.welnotor.loveandroid.module.activity.list.view.ActivityFragment;
import com.welnotor.loveandroid.module.activity.mine.view.MyActivityActivity;
import com.welnotor.loveandroid.module.activity.user.view.ActivityUserActivity;
import com.welnotor.loveandroid.module.login.view.WechatActivity;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.popupwindow.SharePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Activity detail: what it shows, sign-up, the participants list and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest {

    /**
     * The six participant avatar slots in display order; the tests expect the first N slots to be
     * visible when N users have joined.
     */
    private static final int[] AVATARS = {R.id.iv_user_avatar_one, R.id.iv_user_avatar_two, R.id.iv_user_avatar_three,
            R.id.iv_user_avatar_four, R.id.iv_user_avatar_five, R.id.iv_user_avatar_six};

    /**
     * Reads the sign-up button's label, which changes from 立即报名 to 已报名 after joining.
     */
    private static String button(android.app.Activity detail) {
        return ((TextView) detail.findViewById(R.id.view_signed_immediately)).getText().toString();
    }

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Finds an activity in the server snapshot by id and returns its joined array; an unknown id
     * fails the test with the id as the message.
     */
    private static JsonArray joined(String activityId) {
        for (JsonElement a : Host.server().snapshot().getAsJsonArray("activities")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(activityId)) {
                return a.getAsJsonObject().getAsJsonArray("joined");
            }
        }
        throw new AssertionError(activityId);
    }

    private static ActivityDetailActivity openDetail(String activityId) {
        ARouter.getInstance().build("/sayxs/Activity/Detail").withString("ACTIVITY_ID", activityId).navigation();
        ActivityDetailActivity detail = Host.next();
        // Waits until the refresh spinner stops, which the test takes as the end of the detail
        // load.
        Host.idleUntil(() -> !((SwipeRefreshLayout) detail.findViewById(R.id.refresh_layout)).isRefreshing());
        return detail;
    }

    private static View row(Fragment page, String title) {
        return Rows.showing((RecyclerView) page.getView().findViewById(R.id.recyclerview), title);
    }

    private static List<String> texts(android.app.Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void finishedActivity_showsServerDetailAndAvatars() {
        UserUtils.writeUserToken("token-alice");
        ActivityDetailActivity detail = openDetail("a3");
        // Texts arrive asynchronously, so the test waits for the title before asserting the rest.
        Host.idleUntil(() -> texts(detail).contains(ActivityListTest.A3));
        assertTrue(texts(detail).containsAll(List.of("活动详情", "活动时间：2024-03-10 15:00", "已有4人报名",
                "广州市天河区体育西路 2 号", "关于情绪管理的线下交流。", "活动已结束")));
        // a3 has four joiners, so slots 0 to 3 must be visible and slots 4 and 5 gone.
        for (int i = 0; i < 6; i++) {
            assertEquals("avatar " + i, i < 4 ? View.VISIBLE : View.GONE, detail.findViewById(AVATARS[i]).getVisibility());
        }
        assertEquals(View.GONE, detail.findViewById(R.id.tv_empty_signeduser_placeholder).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_more_signed_user).getVisibility());
    }

    @Test
    public void signUp_joinsOnServer_refreshesListAndButton_andShowsInMyActivities() {
        UserUtils.writeUserToken("token-dave");
        // Counts the joiners before signing up, so the expected count is before + 1 whatever the
        // fixture holds.
        int before = joined("a2").size();
        ActivityFragment tab = ActivityListTest.showTab();
        // The tab holds two child pages, and the first is used as the list of all activities.
        Host.idleUntil(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        Fragment allPage = tab.getChildFragmentManager().getFragments().get(0);
        row(allPage, ActivityListTest.A2).performClick();

        ActivityDetailActivity detail = Host.next();
        Host.idleUntil(() -> texts(detail).contains(ActivityListTest.A2));
        assertEquals("立即报名", button(detail));
        detail.findViewById(R.id.view_signed_immediately).performClick();

        String joins = "已有" + (before + 1) + "人报名";
        Host.idleUntil(() -> texts(detail).contains(joins));
        assertEquals("已报名", button(detail));
        // The server records this token's user in the joined array as the number 4.
        assertTrue(joined("a2").contains(new JsonPrimitive(4)));
        assertEquals(before + 1, joined("a2").size());
        // The posted ActivityEvent makes the list pages reload.
        Host.idleUntil(() -> Host.texts(row(allPage, ActivityListTest.A2)).contains(joins));

        // The joined activity must also appear under the user's own activities.
        ARouter.getInstance().build("/sayxs/Activity/mine").navigation();
        MyActivityActivity mine = Host.next();
        Host.idleUntil(() -> texts(mine).contains(ActivityListTest.A2));
    }

    @Test
    public void moreUsers_opensParticipantsOfTheActivity() {
        ActivityDetailActivity detail = openDetail("a1");
        detail.findViewById(R.id.view_more_signed_user).performClick();

        ActivityUserActivity users = Host.next();
        // Waits for the last expected name, then checks the names and compares the row count with
        // the server's joined list.
        Host.idleUntil(() -> texts(users).contains("Carol"));
        assertTrue(texts(users).containsAll(List.of("报名用户", "Alice", "Carol")));
        assertEquals(joined("a1").size(), ((RecyclerView) users.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void share_opensSharePopupWithTheActivity() {
        UserUtils.writeUserToken("token-alice");
        ActivityDetailActivity detail = openDetail("a1");
        detail.findViewById(R.id.iv_share_activity).performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SharePopupWindow);
        assertTrue(popup.isShowing());
        // Tapping view_wechat_circle makes the share attempt log a line starting with "sendReq
        // failed", which the assertion looks for.
        popup.getContentView().findViewById(R.id.view_wechat_circle).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }

    @Test
    public void signUpWithoutLogin_opensWechatLogin_andJoinsNothing() {
        int before = joined("a2").size();
        ActivityDetailActivity detail = openDetail("a2");
        // No token was written, so the click opens the login screen instead of joining.
        detail.findViewById(R.id.view_signed_immediately).performClick();

        WechatActivity login = Host.next();
        // The login screen is taken off EventBus, and the join count on the server must be
        // unchanged.
        EventBus.getDefault().unregister(login);
        assertEquals(before, joined("a2").size());
    }
}
