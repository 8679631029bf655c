package com.welnotor.loveandroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.activity.list.view.ActivityFragment;
import com.welnotor.loveandroid.module.activity.mine.view.MyActivityActivity;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activity tab: its two list pages and the title icon that opens my activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

    static final String A1 = "夏日读书分享会", A2 = "亲子沟通工作坊", A3 = "春季线下沙龙";

    private ActivityFragment showTab() {
        Host.server();
        Routing.fromThisTest();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityFragment fragment = new ActivityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> pageTexts(ActivityFragment tab, int page) {
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        return pages.size() < 2 ? java.util.Collections.emptyList() : Host.texts(pages.get(page).getView());
    }

    @Test
    public void pages_showAllThenRecentActivities() {
        ActivityFragment tab = showTab();
        Host.idleUntil(() -> pageTexts(tab, 0).contains(A3) && pageTexts(tab, 1).contains(A1));

        List<String> tabs = Host.texts(tab.getView().findViewById(R.id.tabs));
        assertEquals(List.of("全部活动", "近期活动"), tabs);
        assertTrue(pageTexts(tab, 0).containsAll(List.of(A1, A2, A3, "已有4人报名")));
        List<String> recent = pageTexts(tab, 1);
        assertTrue(recent.containsAll(List.of(A1, A2, "活动时间：2099-07-20 14:00")));
        assertFalse("a finished activity is not recent", recent.contains(A3));
    }

    @Test
    public void titleIcon_opensMyJoinedActivities() {
        UserUtils.writeUserToken("token-alice");
        ActivityFragment tab = showTab();
        tab.getView().findViewById(R.id.iv_title_bar_activity_mine).performClick();

        MyActivityActivity mine = Host.next();
        View root = mine.getWindow().getDecorView();
        Host.idleUntil(() -> Host.texts(root).contains(A1));
        List<String> texts = Host.texts(root);
        assertTrue(texts.containsAll(List.of("我参与的活动", A1, A3)));
        assertFalse(texts.contains(A2));
    }
}
