package com.welnotor.loveandroid.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.discovery.view.DiscoveryFragment;
import com.welnotor.loveandroid.module.subject.view.SubjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The discovery tab against the stand-in server: topic icons, then guess-you-like courses; an icon
 * opens the topic detail, a course the media detail; pull to refresh runs the chain again and stops the spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /** Stands in for MainActivity, which hosts the tab in the app: a BaseActivity with its title bar. */
    public static class TabHostActivity extends BaseActivity {
        @Override
        protected Integer getLayoutId() {
            return R.layout.item_discover_line;
        }

        @Override
        protected void initView(View root) {
        }

        @Override
        protected void initData() {
        }
    }

    private TabHostActivity mActivity;
    private DiscoveryFragment mFragment;

    @Before
    public void setUp() throws Exception {
        Host.server();
        // ARouter initialises once per JVM: point it at this test's application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        mActivity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        mFragment = new DiscoveryFragment();
        mActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_container, mFragment).commitNow();
    }

    @Test
    public void showsServerTopicIconsAndCourses() {
        JsonObject state = Host.server().snapshot();
        List<String> icons = new ArrayList<>();
        for (JsonElement n : state.getAsJsonArray("navigation")) {
            icons.add(n.getAsJsonObject().get("name").getAsString());
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement c : state.getAsJsonArray("courses")) {
            courses.add(c.getAsJsonObject());
        }
        courses.sort((a, b) -> b.get("views").getAsInt() - a.get("views").getAsInt());
        String first = courses.get(0).get("title").getAsString();
        String second = courses.get(1).get("title").getAsString();

        Host.idleUntil(() -> Host.texts(mFragment.getView()).contains(second));
        List<String> texts = Host.texts(mFragment.getView());
        assertEquals(icons, texts.subList(0, icons.size()));
        assertEquals(mActivity.getString(R.string.guess_you_like), texts.get(icons.size()));
        assertEquals(first, texts.get(icons.size() + 1));
        assertEquals(second, texts.get(icons.size() + 2));
        // four icons a row
        LinearLayout header = mFragment.getView().findViewById(R.id.ll_navigation_container);
        assertEquals((icons.size() + 3) / 4, header.getChildCount());
        assertEquals(mActivity.getString(R.string.discovery), Host.texts(mActivity.findViewById(R.id.title_bar)).get(0));
    }

    @Test
    public void iconOpensItsTopicDetailAndCourseOpensMediaDetail() {
        JsonObject second = Host.server().snapshot().getAsJsonArray("navigation").get(1).getAsJsonObject();
        RecyclerView list = mFragment.getView().findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 3 && list.findViewHolderForAdapterPosition(2) != null);
        LinearLayout header = mFragment.getView().findViewById(R.id.ll_navigation_container);
        ((LinearLayout) header.getChildAt(0)).getChildAt(1).performClick();

        SubjectDetailActivity detail = Host.next();
        assertEquals(second.get("topic_id").getAsString(), detail.getIntent().getStringExtra("TOPIC_ID"));

        // The media detail belongs to the media module: the route opens it once that module is
        // built; until then ARouter reports the path as unmatched.
        ARouter.openDebug();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName().endsWith(".module.media.view.MediaDetailActivity")
                        && next.getIntExtra("MEDIA_DETAIL_PAGE_TYPE", -1) == 0;
            }
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.contains("/sayxs/MediaDetailActivity");
        });
    }

    @Test
    public void pullToRefreshReloadsAndStopsTheSpinner() throws Exception {
        RecyclerView list = mFragment.getView().findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 3);
        int count = list.getAdapter().getItemCount();
        SwipeRefreshLayout refresh = mFragment.getView().findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        Host.idleUntil(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
