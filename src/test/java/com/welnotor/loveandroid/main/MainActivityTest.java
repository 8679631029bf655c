/*
 * Drives the main screen under Robolectric and checks tab switching, restoring tabs after
 * recreation, the unread-message dot and the continue-play bar. Each test builds a fresh
 * MainActivity and acts on it by clicking views or posting EventBus events. It then lets Host
 * settle pending work before asserting. The private shown helper is the common check that exactly
 * one BaseFragment tab is visible, and showTab exposes the same click-and-check path to other test
 * classes. setUp stores an empty MediaLogBean in DiskCache so a record left by an earlier test
 * cannot make the bar appear; only the last test writes a real record first.
 */
package com.welnotor.loveandroid.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.common.DiskCache;
import com.welnotor.loveandroid.entity.MediaLogBean;
import com.welnotor.loveandroid.event.NotReadMessageEvent;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.home.view.HomeFragment;
import com.welnotor.loveandroid.module.main.MainActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen: four tabs, the unread dot and the continue-play bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.server();
        DiskCache.getInstance().setMediaLogBean(new MediaLogBean());
    }

    /**
     * Returns the single visible BaseFragment, or null if none. The assertion fails the test as
     * soon as a second visible one turns up, so every caller also checks that switching hides the
     * previous tab. Fragments that are not BaseFragment are ignored.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                assertTrue("one tab at a time", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    /** Starts the main screen and shows a tab by clicking its container, as the user does. */
    public static <T extends Fragment> T showTab(int container, Class<T> type) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(container).performClick();
        // An always-true condition makes this a settling step for the work queued by the click,
        // not a wait for a particular state.
        Host.idleUntil(() -> true);
        // type.cast throws ClassCastException if the visible tab is another class, and passes null
        // through when no tab is visible.
        return type.cast(shown(activity));
    }

    private static int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void opensOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The selected-tab colour; the loop below expects only the current tab's label to have it.
        int pink = activity.getResources().getColor(R.color.pink);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(pink, color(activity, R.id.tv_home));

        // The three arrays are parallel by index: clicking containers[i] must show the fragment
        // named tabs[i] and colour labels[i]. The last entry returns to home, so the final checks
        // run on the home tab.
        int[] containers = {R.id.discovery_container, R.id.has_look, R.id.usercenter_container, R.id.home_container};
        int[] labels = {R.id.tv_discovery, R.id.tv_activity, R.id.tv_usercenter, R.id.tv_home};
        String[] tabs = {"DiscoveryFragment", "ActivityFragment", "UsercenterFragment", "HomeFragment"};
        for (int i = 0; i < containers.length; i++) {
            activity.findViewById(containers[i]).performClick();
            Host.idleUntil(() -> true);
            assertEquals(tabs[i], shown(activity).getClass().getSimpleName());
            for (int label : labels) {
                // Being pink must match being the current tab. For example, at i = 1 only
                // tv_activity is pink and the other three labels are not.
                assertEquals(label == labels[i], color(activity, label) == pink);
            }
        }
        // each tab fragment was added once; back on home the title bar is hidden again
        assertEquals(4, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
        assertEquals(View.GONE, activity.findViewById(R.id.title_bar).getVisibility());
    }

    @Test
    public void recreatedScreenKeepsOneSetOfTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.usercenter_container).performClick();
        Host.idleUntil(() -> true);
        // recreate rebuilds the activity from its saved state, so the home and user-centre
        // fragments added before it come back through the fragment manager. The count of two
        // catches new copies being added on top.
        controller.recreate();
        MainActivity activity = controller.get();
        Host.idleUntil(() -> true);
        // the two restored tabs are used again, and only home shows
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count());
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void unreadDotFollowsTheCount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = activity.findViewById(R.id.view_message);
        EventBus.getDefault().post(new NotReadMessageEvent(3));
        // Waiting for the visibility, instead of asserting right after post, keeps the test
        // independent of whether the subscriber runs during post or later.
        Host.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        EventBus.getDefault().post(new NotReadMessageEvent(0));
        Host.idleUntil(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void continuePlayBarShowsTheSavedRecordOnceForFiveSeconds() {
        DiskCache.getInstance().setMediaLogBean(new MediaLogBean("b2", 1, 1, 42000, "非暴力沟通"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.findViewById(R.id.layout_cpv);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(Host.texts(bar).toString(), Host.texts(bar).stream().anyMatch(t -> t.contains("非暴力沟通")));
        // Showing the bar consumes the record: the cached bean's media id is already null right
        // after start.
        assertNull(DiskCache.getInstance().getMediaLogBean().getMediaId());

        // 4000 ms and then 1100 ms more bracket a five-second hide: the bar is still visible at
        // 4.0 s and gone by 5.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, bar.getVisibility());

        // the record was used up: the next start shows no bar
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checked as not VISIBLE, so either GONE or INVISIBLE passes.
        assertFalse(next.findViewById(R.id.layout_cpv).getVisibility() == View.VISIBLE);
    }
}
