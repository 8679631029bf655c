/*
 * Checks GuideActivity's first-launch switch under Robolectric. With no open flag stored, the
 * guide shows a four-page pager, writes the flag and stays open. With the flag already written, it
 * starts MainActivity and finishes itself. setUp calls Host.server() before each test, so the
 * server is running and UserUtils reads this test's own preferences.
 */
package com.welnotor.loveandroid.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.guide.view.GuideActivity;
import com.welnotor.loveandroid.module.main.MainActivity;
import com.welnotor.loveandroid.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @Test
    public void firstStartShowsTheGuidePagesAndRemembersIt() {
        assertFalse(UserUtils.readHasOpen());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The page count is read only after the main looper has run until the pager turns visible.
        Host.idleUntil(() -> pager.getVisibility() == View.VISIBLE);

        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(UserUtils.readHasOpen());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void laterStartGoesToTheMainScreen() {
        UserUtils.writeHasOpen();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(Host.next() instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }
}
