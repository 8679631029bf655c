/*
 * Checks the collection and watched-history screens opened from the user-centre tab. userCentre
 * writes a token, shows the tab and waits for the collection count, and open clicks a row and
 * takes the started screen from Host.next. Both record what they return in registered, so tearDown
 * can unregister it from the default EventBus because those screens stay alive after a test.
 * Expected titles come from the server snapshot. Each pager page is read only after its refresh
 * spinner stops.
 */
package com.welnotor.loveandroid.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.collection.view.CollectionActivity;
import com.welnotor.loveandroid.module.hasLook.view.HasLookActivity;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.module.usercenter.view.UsercenterFragment;
import com.welnotor.loveandroid.main.MainActivityTest;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Collections and watched history, opened from the user-centre tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAndHistoryTest {

    /**
     * Same order as the collection pager, so index i names page i and is also the path segment for
     * update calls.
     */
    private static final String[] KINDS = {"courses", "topics", "books"};
    /**
     * Filled per test instance, and JUnit creates a new instance for each test method.
     */
    private final List<Object> registered = new ArrayList<>();

    @Before
    public void setUp() {
        Host.server();
    }

    /** Screens stay alive between tests: keep them off later tests' events. */
    @After
    public void tearDown() {
        for (Object o : registered) {
            // Unregisters only objects still on the bus and skips those that already left it.
            if (EventBus.getDefault().isRegistered(o)) {
                EventBus.getDefault().unregister(o);
            }
        }
    }

    private Activity userCentre(String token) {
        UserUtils.writeUserToken(token);
        UsercenterFragment tab = MainActivityTest.showTab(R.id.usercenter_container, UsercenterFragment.class);
        Activity host = tab.getActivity();
        registered.add(tab);
        // A non-empty count text shows that the user-centre request has answered.
        Host.idleUntil(() -> count(host).length() > 0);
        return host;
    }

    private <T extends Activity> T open(Activity host, int row) {
        host.findViewById(row).performClick();
        T screen = Host.next();
        registered.add(screen);
        return screen;
    }

    private static String count(Activity host) {
        return ((TextView) host.findViewById(R.id.tv_collection_num)).getText().toString();
    }

    private static String title(String kind, String id) {
        for (JsonElement e : Host.server().snapshot().getAsJsonArray(kind)) {
            // Topics are keyed by topic_id in the snapshot, courses and books by id. An unknown id
            // fails with an AssertionError that names the kind and the id.
            if (id.equals(e.getAsJsonObject().get("topics".equals(kind) ? "topic_id" : "id").getAsString())) {
                return e.getAsJsonObject().get("title").getAsString();
            }
        }
        throw new AssertionError(kind + " " + id);
    }

    /** Shows page i and returns its fragment's view once its first answer has arrived. */
    private static View page(FragmentActivity screen, Fragment host, int i) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(i);
        // FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>". Pages are
        // looked up in the activity's manager, or in host's child manager when the pager sits
        // inside a fragment.
        Fragment f = (host == null ? screen.getSupportFragmentManager() : host.getChildFragmentManager())
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        // A stopped refresh spinner is taken as the sign that the page's first answer has arrived.
        Host.idleUntil(() -> !((android.support.v4.widget.SwipeRefreshLayout) f.getView().findViewById(R.id.refresh_layout)).isRefreshing());
        return f.getView();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerview);
    }

    @Test
    public void collectionsShowWhatTheUserCollectedInEachTab() {
        CollectionActivity screen = open(userCentre("token-alice"), R.id.wtv_my_collection);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getPageTitle(i).toString());
            View page = page(screen, null, i);
            List<String> ids = Host.server().collections(1, KINDS[i]);
            assertTrue(KINDS[i], !ids.isEmpty());
            // The list holds one item more than the collected ids, e.g. 3 ids give 4 items.
            assertEquals(ids.size() + 1, list(page).getAdapter().getItemCount());
            for (String id : ids) {
                assertTrue(Host.texts(page).toString(), Host.texts(page).contains(title(KINDS[i], id)));
            }
        }
        assertEquals(List.of("单课", "专题", "书籍"), titles);
    }

    @Test
    public void longPressRemovesAnItemOnTheServerFromItsTabAndFromTheUserCentreCount() {
        // One course, one topic and one book for Dave (user 4), in KINDS order.
        String[] mine = {"c4", "t2", "b6"};
        for (int i = 0; i < 3; i++) {
            Map<String, String> like = new LinkedHashMap<>();
            like.put("api_token", "token-dave");
            like.put("id", mine[i]);
            like.put("action", "like");
            // Callbacks are ignored; the wait below checks the server state instead.
            new BaseModel().doPost("/api/v1/user/collections/" + KINDS[i] + "/update", null, like, String.class, new RequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onError(String message) {
                }
            });
            // The lambda needs an effectively final copy of i.
            final int k = i;
            Host.idleUntil(() -> Host.server().collections(4, KINDS[k]).contains(mine[k]));
        }
        Activity host = userCentre("token-dave");
        // Strips non-digits from the count text, e.g. "5个收藏" becomes 5.
        int before = Integer.parseInt(count(host).replaceAll("\\D", ""));
        CollectionActivity screen = open(host, R.id.wtv_my_collection);

        for (int i = 0; i < 3; i++) {
            View page = page(screen, null, i);
            RecyclerView list = list(page);
            // More than one child means Dave's collected row plus the extra item are laid out.
            Host.idleUntil(() -> list.getChildCount() > 1);
            assertTrue(Host.texts(list.getChildAt(0)).contains(title(KINDS[i], mine[i])));
            // Course rows take the long press on view_course_container; topic and book rows take
            // it on view_container.
            list.getChildAt(0).findViewById(i == 0 ? R.id.view_course_container : R.id.view_container).performLongClick();
            // Clicking the content of the popup shown by the long press confirms the removal.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
            final int k = i;
            // Waits until the item is gone from both the server and the page.
            Host.idleUntil(() -> !Host.server().collections(4, KINDS[k]).contains(mine[k])
                    && !Host.texts(page).contains(title(KINDS[k], mine[k])));
            // Dave collected nothing else: the tab shows its empty view.
            assertEquals(View.VISIBLE, page.findViewById(KINDS[i].equals("topics") ? R.id.empty_community_view : R.id.empty_course_view).getVisibility());
        }
        // Three removals lower the user-centre count by exactly three.
        Host.idleUntil(() -> count(host).equals((before - 3) + "个收藏"));
    }

    @Test
    public void historyShowsTheCoursesAndBooksTheUserOpened() {
        UserUtils.writeUserToken("token-dave");
        // Pairs of media id and page type: 0 for a course and 1 for a book, matching the history
        // pages 0 and 1.
        String[][] opened = {{"c4", "0"}, {"b4", "1"}};
        for (String[] media : opened) {
            ActivityController<MediaDetailActivity> detail = Robolectric.buildActivity(MediaDetailActivity.class, new Intent()
                    .putExtra("MEDIA_DETAIL_ID", media[0]).putExtra("MEDIA_DETAIL_PAGE_TYPE", Integer.parseInt(media[1]))).setup();
            // Waits until the detail has finished loading before destroying it, so its requests
            // complete first.
            Host.idleUntil(() -> detail.get().findViewById(R.id.view_loading).getVisibility() == View.GONE);
            detail.destroy();
        }
        HasLookActivity screen = open(userCentre("token-dave"), R.id.wtv_haslook);
        // The history pager lives inside this fragment, so page() searches the fragment's child
        // manager.
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("已看视频"));
        assertTrue(Host.texts(page(screen, fragment, 0)).contains(title("courses", "c4")));
        assertTrue(Host.texts(page(screen, fragment, 1)).contains(title("books", "b4")));
    }
}
