/*
 * Drives the activity tab of the main screen, shown through MainActivityTest.showTab, and reads
 * back what the server from Host.server() returned. Each list page is a child fragment of the tab
 * and is looked up only after both pages exist. One test checks the two page titles and which
 * activities each page lists. The other checks that the title icon opens the joined-activity
 * screen for a logged-in token.
 */
package com.welnotor.loveandroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.main.MainActivityTest;
import com.welnotor.loveandroid.module.activity.list.view.ActivityFragment;
import com.welnotor.loveandroid.module.activity.mine.view.MyActivityActivity;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity tab of the main screen: its two list pages and the title icon that opens my activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

    /**
     * Titles of three activities on the server. The tests expect A1 and A2 on the recent page but
     * not A3, and A1 and A3, but not A2, among Alice's joined activities.
     */
    static final String A1 = "夏日读书分享会", A2 = "亲子沟通工作坊", A3 = "春季线下沙龙";

    @Before
    public void setUp() {
        Host.server();
    }

    static ActivityFragment showTab() {
        return MainActivityTest.showTab(R.id.has_look, ActivityFragment.class);
    }

    private static RecyclerView page(ActivityFragment tab, int page) {
        // Waits for both pages to be attached, because get(page) would throw
        // IndexOutOfBoundsException before then. Index 0 is the all-activities page and index 1
        // the recent page, in fragment-manager order.
        Host.idleUntil(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        return tab.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void pages_showAllThenRecentActivities() {
        ActivityFragment tab = showTab();
        // Rows arrive asynchronously, so this waits until the recent page has at least one row
        // before anything is read.
        Host.idleUntil(() -> page(tab, 1).getAdapter().getItemCount() > 0);

        List<String> tabs = Host.texts(tab.getView().findViewById(R.id.tabs));
        assertEquals(List.of("全部活动", "近期活动"), tabs);
        // Rows.showing lays the list out tall enough for every row, so rows past the small screen
        // still exist as children. A3's row must carry its sign-up count line.
        assertTrue(Host.texts(Rows.showing(page(tab, 0), A3)).contains("已有4人报名"));
        Rows.showing(page(tab, 0), A1);
        Rows.showing(page(tab, 0), A2);
        List<String> recent = Host.texts(Rows.showing(page(tab, 1), A1));
        assertTrue(recent.contains("活动时间：2099-07-20 14:00"));
        Rows.showing(page(tab, 1), A2);
        // Exactly two recent rows, A1 and A2; the next line checks that A3 is not among them.
        assertEquals(2, page(tab, 1).getAdapter().getItemCount());
        assertFalse("a finished activity is not recent", Host.texts(page(tab, 1)).contains(A3));
    }

    @Test
    public void titleIcon_opensMyJoinedActivities() {
        // Stored before the tab is shown, so the joined-activity request made after the click
        // carries Alice's token.
        UserUtils.writeUserToken("token-alice");
        ActivityFragment tab = showTab();
        tab.getView().findViewById(R.id.iv_title_bar_activity_mine).performClick();

        // Host.next() yields the screen started by the click above.
        MyActivityActivity mine = Host.next();
        View root = mine.getWindow().getDecorView();
        // Waits on A1 because the joined list loads asynchronously; only after that are all texts
        // compared.
        Host.idleUntil(() -> Host.texts(root).contains(A1));
        List<String> texts = Host.texts(root);
        assertTrue(texts.containsAll(List.of("我参与的活动", A1, A3)));
        assertFalse(texts.contains(A2));
    }
}
