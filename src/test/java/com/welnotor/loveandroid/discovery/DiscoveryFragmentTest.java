/*
 * Shows the discovery tab before each test and checks it against the server snapshot. Expected
 * text order is rebuilt from that snapshot: navigation names as icons, then the guess-you-like
 * heading, then courses by descending views. Clicks are followed by Host.next to get the started
 * screen and check its intent extras. Pull to refresh is driven through Host.pullToRefresh and
 * must leave the same item count.
 */
package com.welnotor.loveandroid.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.main.MainActivityTest;
import com.welnotor.loveandroid.module.discovery.view.DiscoveryFragment;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.module.subject.view.SubjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery tab of the main screen against the stand-in server: topic icons, then guess-you-like courses; an icon
 * opens the topic detail, a course the media detail; pull to refresh runs the chain again and stops the spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    private DiscoveryFragment mFragment;

    @Before
    public void setUp() {
        Host.server();
        // Each test gets the tab freshly shown, after Host.server() has been called.
        mFragment = MainActivityTest.showTab(R.id.discovery_container, DiscoveryFragment.class);
    }

    /** The server's courses, most viewed first: the order of guess-you-like. */
    private static List<JsonObject> coursesByViews() {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement c : Host.server().snapshot().getAsJsonArray("courses")) {
            courses.add(c.getAsJsonObject());
        }
        // Sorts by descending views, e.g. courses with 30 and 120 views come out as 120 first.
        courses.sort((a, b) -> b.get("views").getAsInt() - a.get("views").getAsInt());
        return courses;
    }

    @Test
    public void showsServerTopicIconsAndCourses() {
        List<String> icons = new ArrayList<>();
        for (JsonElement n : Host.server().snapshot().getAsJsonArray("navigation")) {
            icons.add(n.getAsJsonObject().get("name").getAsString());
        }
        List<JsonObject> courses = coursesByViews();
        String first = courses.get(0).get("title").getAsString();
        String second = courses.get(1).get("title").getAsString();

        // Waiting on the second course means the icons, heading and first two courses are all
        // shown.
        Host.idleUntil(() -> Host.texts(mFragment.getView()).contains(second));
        List<String> texts = Host.texts(mFragment.getView());
        // Texts are read in view order, so the icon names come first.
        assertEquals(icons, texts.subList(0, icons.size()));
        assertEquals(mFragment.getString(R.string.guess_you_like), texts.get(icons.size()));
        assertEquals(first, texts.get(icons.size() + 1));
        assertEquals(second, texts.get(icons.size() + 2));
        // four icons a row
        LinearLayout header = mFragment.getView().findViewById(R.id.ll_navigation_container);
        // Four icons per row gives ceiling division: 5 icons give (5+3)/4 = 2 rows, 8 give 2, and
        // 9 give 3.
        assertEquals((icons.size() + 3) / 4, header.getChildCount());
        assertEquals(mFragment.getString(R.string.discovery), Host.texts(mFragment.getActivity().findViewById(R.id.title_bar)).get(0));
    }

    @Test
    public void iconOpensItsTopicDetailAndCourseOpensMediaDetail() {
        JsonObject second = Host.server().snapshot().getAsJsonArray("navigation").get(1).getAsJsonObject();
        RecyclerView list = mFragment.getView().findViewById(R.id.recyclerview);
        // Adapter position 2 must be bound before it is clicked below; that position holds the
        // most-viewed course.
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 3 && list.findViewHolderForAdapterPosition(2) != null);
        LinearLayout header = mFragment.getView().findViewById(R.id.ll_navigation_container);
        ((LinearLayout) header.getChildAt(0)).getChildAt(1).performClick();

        SubjectDetailActivity detail = Host.next();
        // The second icon of the first row matches navigation entry 1.
        assertEquals(second.get("topic_id").getAsString(), detail.getIntent().getStringExtra("TOPIC_ID"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        MediaDetailActivity media = Host.next();
        assertEquals(coursesByViews().get(0).get("id").getAsString(), media.getIntent().getStringExtra("MEDIA_DETAIL_ID"));
        // Page type 0 marks a course.
        assertEquals(0, media.getIntent().getIntExtra("MEDIA_DETAIL_PAGE_TYPE", -1));
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() {
        RecyclerView list = mFragment.getView().findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 3);
        int count = list.getAdapter().getItemCount();
        SwipeRefreshLayout refresh = mFragment.getView().findViewById(R.id.refresh_layout);
        Host.pullToRefresh(refresh);

        Host.idleUntil(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        // The count is unchanged after the reload, so refreshed rows replace the old ones instead
        // of being added to them.
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
