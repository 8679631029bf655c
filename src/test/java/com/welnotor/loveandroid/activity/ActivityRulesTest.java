/*
 * Checks ActivityDetailPresenter through a recording view, and the empty view of
 * MyActivityActivity. Recorder turns each reported callback into a string in call order, so
 * assertions compare exact sequences and use the list size to know when the next answer has come.
 * The join calls run after a failed detail load, with no detail ever shown. The second test posts
 * LoginSuccessEvent on the default EventBus to make the open screen load again.
 */
package com.welnotor.loveandroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.ActivityDetailVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.activity.detail.contract.ActivityDetailContract;
import com.welnotor.loveandroid.module.activity.detail.presenter.ActivityDetailPresenter;
import com.welnotor.loveandroid.module.activity.mine.view.MyActivityActivity;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the jobs: sign-up answers without a loaded detail, and the empty view of my activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRulesTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** Records what the presenter reports. */
    static class Recorder implements ActivityDetailContract.View {
        /**
         * Callback log in arrival order. Loading show and hide are not recorded, so sizes count
         * only detail, finish, join and error reports.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void updateActivityDeatilView(ActivityDetailVo data) { calls.add("detail"); }
        @Override public void loadFinish() { calls.add("finish"); }
        @Override public void onJoinSuccess(String msg) { calls.add("joined " + msg); }
        @Override public void onJoinError(String msg) { calls.add("error " + msg); }
        /**
         * Returns the application context for whatever the presenter requests through getContext.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showLoadingView() { }
        @Override public void hideLoadingView() { }
        @Override public void showErrorView(String errorMessage) { calls.add("load error"); }
    }

    @Test
    public void join_afterFailedLoad_reportsSuccess_andFinishedActivityReportsServerError() {
        UserUtils.writeUserToken("token-bob");
        Recorder view = new Recorder();
        ActivityDetailPresenter presenter = new ActivityDetailPresenter(view, new BaseModel());
        // An id the server does not know, so the presenter reports a load error followed by finish
        // and never reports a detail.
        presenter.requestActivityDetailData("no-such-activity");
        Host.idleUntil(() -> view.calls.contains("finish"));
        assertEquals(List.of("load error", "finish"), view.calls);

        presenter.requestJoinActivity("a2");
        // Each join answer appends one entry, so a size of 3 means the first join has been
        // answered.
        Host.idleUntil(() -> view.calls.size() == 3);
        // The join succeeds even though no detail was loaded; the text after "joined" is the
        // server's success message.
        assertEquals("joined 报名成功", view.calls.get(2));

        // a3 is the finished activity; the server refuses it, and its message reaches onJoinError
        // unchanged.
        presenter.requestJoinActivity("a3");
        Host.idleUntil(() -> view.calls.size() == 4);
        assertEquals("error 活动已结束", view.calls.get(3));
    }

    @Test
    public void myActivities_emptyViewGoesAwayWhenRowsArrive() {
        UserUtils.writeUserToken("token-carol");
        // setup() drives the activity through create, start and resume, so its first load starts
        // here.
        MyActivityActivity mine = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        View empty = mine.findViewById(R.id.empty_activity_view);
        // Waits for the first load to show rows, so the empty view below is forced on over a
        // filled list.
        Host.idleUntil(() -> Host.texts(mine.getWindow().getDecorView()).contains(ActivityListTest.A1));
        // An empty answer shows the empty view; a later reload that brings rows hides it again.
        mine.showEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The screen loads again on LoginSuccessEvent. That reload brings rows back, and the empty
        // view must turn GONE.
        EventBus.getDefault().post(new LoginSuccessEvent());
        Host.idleUntil(() -> Host.texts(mine.getWindow().getDecorView()).contains(ActivityListTest.A1));
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(Host.texts(mine.getWindow().getDecorView()).contains(ActivityListTest.A3));
    }
}
