/*
 * Drives MainActivity's home tab and single topic pages against the server from Host.server(),
 * checking texts it returns. The tall w360dp-h3000dp screen keeps rows far down the recommend list
 * laid out, so findViewHolderForAdapterPosition finds them. home() opens the tab and waits for its
 * list. visibleChildTexts reads only the shown video or audio list of a topic page. click() idles
 * around each click, and screens the home page opens are caught with Host.next().
 */
package com.welnotor.loveandroid.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.HomeRecommandVo;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.main.MainActivityTest;
import com.welnotor.loveandroid.module.community.CommunityActivity;
import com.welnotor.loveandroid.module.course.view.CourseActivity;
import com.welnotor.loveandroid.module.home.view.HomeFragment;
import com.welnotor.loveandroid.module.home.view.HomeItemFragment;
import com.welnotor.loveandroid.module.readmeeting.ReadMeetingActivity;
import com.welnotor.loveandroid.util.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home tab of the main screen against the stand-in server: the recommend list, the topic pages
 * and the lists that the home page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Adds the fragment with commitNow under tag "f", so its view exists on return and the
     * recreate test can find the restored copy by that tag.
     */
    private static <T extends Fragment> T host(FragmentActivity activity, T fragment) {
        UIUtils.initScreen(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "f").commitNow();
        return fragment;
    }

    private static HomeFragment home() {
        HomeFragment home = MainActivityTest.showTab(R.id.home_container, HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recyclerview);
        // Waits until the server reply has filled the list past six items, so the position-based
        // clicks later find their rows.
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 6);
        return home;
    }

    /** The texts of the visible course lists under a topic page. */
    private static List<String> visibleChildTexts(HomeItemFragment page) {
        List<String> texts = new ArrayList<>();
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            // Hidden children keep their views, so only visible ones are read; otherwise the
            // hidden video list would leak into the audio checks.
            if (child.isVisible()) {
                texts.addAll(Host.texts(child.getView()));
            }
        }
        return texts;
    }

    private static void click(View view) {
        // Idling first runs pending posts, including ButterKnife turning clicks back on after an
        // earlier click, so this click is not swallowed; idling after runs what the click posted.
        Host.idleUntil(() -> true);
        view.performClick();
        Host.idleUntil(() -> true);
    }

    @Test
    public void homeShowsBannersCoursesBooksAndTopics() {
        HomeFragment home = home();
        View root = home.getView();
        List<String> texts = Host.texts(root);
        // recommended courses, newest books, the topic cards' courses and the three section titles
        for (String text : new String[]{"沟通的艺术", "亲密关系", "情绪管理", "自我成长", "如何说孩子才会听", "少有人走的路",
                "家庭教育", "好课推荐", "读书会", "专题推荐", "沟通专题", "家庭专题", "成长专题"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        ViewGroup banner = root.findViewById(R.id.banner_viewpager);
        // The banner widget's first child is its ViewPager.
        assertEquals(4, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Pages are added to the pager lazily, so this waits until at least one exists.
        Host.idleUntil(() -> ((ViewPager) banner.getChildAt(0)).getChildCount() > 0);
        // tabs: recommend, then one per topic
        assertEquals(4, ((TabLayout) root.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void homePageWithBannersCanBeSerialized() throws Exception {
        // A one-element array carries the reply out of the callback, which runs on the main looper
        // during idleUntil.
        HomeRecommandVo[] page = new HomeRecommandVo[1];
        new BaseModel().doGet("/api/v1/homepage/index", null, new HashMap<>(), HomeRecommandVo.class, new RequestCallback<HomeRecommandVo>() {
            @Override
            public void onSuccess(HomeRecommandVo result) {
                page[0] = result;
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        Host.idleUntil(() -> page[0] != null);
        assertFalse(page[0].getBanners().isEmpty());
        // Passes only if writeObject throws nothing, that is, the whole page object graph, banners
        // included, serializes.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(page[0]);
    }

    @Test
    public void topicTabListsVideoThenAudioCourses() {
        HomeFragment home = home();
        ((TabLayout) home.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.viewpager).getVisibility());
        HomeItemFragment[] page = new HomeItemFragment[1];
        // Each pass rescans the children because the pager creates pages lazily; every child is
        // cast to HomeItemFragment.
        Host.idleUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if ("家庭专题".equals(((HomeItemFragment) f).getFragmentTitle())) {
                    page[0] = (HomeItemFragment) f;
                }
            }
            return page[0] != null && visibleChildTexts(page[0]).contains("家庭教育");
        });
        List<String> video = visibleChildTexts(page[0]);
        // The page opens on its video list: the video label shows and the audio label does not.
        assertTrue(video.contains("亲密关系") && video.contains("视频") && !video.contains("音频"));
        assertFalse(video.contains("沟通的艺术"));

        click(page[0].getView().findViewById(R.id.tv_audio_type));
        Host.idleUntil(() -> visibleChildTexts(page[0]).contains("音频"));
        List<String> audio = visibleChildTexts(page[0]);
        assertTrue(audio.contains("家庭教育") && audio.contains("亲密关系") && !audio.contains("视频"));
    }

    @Test
    public void topicPageRestoresItsChildrenAfterRecreate() {
        // A bare FragmentActivity hosts the page alone, so recreate() tests only the page's own
        // state saving.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeItemFragment page = HomeItemFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("TOPIC_ID", "t3");
        args.putInt("COURSE_PAGE_TYPE", 0);
        page.setArguments(args);
        host(controller.get(), page);
        Host.idleUntil(() -> visibleChildTexts(page).contains("自我成长"));
        // recreate() builds a new activity whose fragment manager restores the page and its
        // children, so the old page reference is stale and the restored one is fetched by tag.
        controller.recreate();
        HomeItemFragment restored = (HomeItemFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f");
        Host.idleUntil(() -> visibleChildTexts(restored).contains("自我成长"));
        // The audio list was never opened before recreating, so this is its first load in the
        // restored page.
        click(restored.getView().findViewById(R.id.tv_audio_type));
        Host.idleUntil(() -> visibleChildTexts(restored).contains("音频"));
        List<String> audio = visibleChildTexts(restored);
        // only the audio list, never opened before, shows: the restored video list was hidden
        assertTrue(audio.contains("情绪管理") && !audio.contains("视频"));
    }

    @Test
    public void eachListOpensFromTheHomePage() {
        HomeFragment home = home();
        RecyclerView list = home.getView().findViewById(R.id.recyclerview);

        // The new-course link opens CourseActivity with a course that the recommended-only list
        // lacks.
        click(home.getView().findViewById(R.id.tv_new_course));
        Activity newCourses = Host.next();
        assertTrue(newCourses instanceof CourseActivity);
        Host.idleUntil(() -> Host.texts(newCourses.getWindow().getDecorView()).contains("家庭教育"));
        assertTrue(Host.texts(newCourses.getWindow().getDecorView()).contains("最新课程"));

        // course title row (position 2): the recommended courses only
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Activity goodCourses = Host.next();
        Host.idleUntil(() -> Host.texts(goodCourses.getWindow().getDecorView()).contains("沟通的艺术"));
        List<String> good = Host.texts(goodCourses.getWindow().getDecorView());
        assertTrue(good.contains("精品课程") && !good.contains("家庭教育"));

        // book title row: after 4 courses, position 7
        click(list.findViewHolderForAdapterPosition(7).itemView);
        // The book title row opens ReadMeetingActivity, and the wait ends when a book from the
        // home page is listed.
        Activity books = Host.next();
        assertTrue(books instanceof ReadMeetingActivity);
        Host.idleUntil(() -> Host.texts(books.getWindow().getDecorView()).contains("如何说孩子才会听"));

        click(home.getView().findViewById(R.id.tv_community));
        Activity topics = Host.next();
        assertTrue(topics instanceof CommunityActivity);
        Host.idleUntil(() -> Host.texts(topics.getWindow().getDecorView()).contains("成长专题"));
        // The community screen lists the three topics of the home tabs along with a further entry.
        assertTrue(Host.texts(topics.getWindow().getDecorView()).containsAll(List.of("学习组织", "沟通专题", "家庭专题")));
    }
}
