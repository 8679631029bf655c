/*
 * The tests open SubjectDetailActivity for a TOPIC_ID from the server snapshot. They check its
 * list texts, EventBus registration, collecting, sharing, and what happens without a token. open()
 * builds the activity and waits until the collect view exists and the title has text. topic,
 * userCentreCount and shares read server state before and after an action, so each assertion
 * checks a difference. The collect test registers a CollectionEvents subscriber on the shared
 * default bus and removes it in a finally block.
 */
package com.welnotor.loveandroid.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.UserCenterVo;
import com.welnotor.loveandroid.event.CollectionEvent;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.login.view.WechatActivity;
import com.welnotor.loveandroid.module.subject.view.SubjectDetailActivity;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.textview.EllipsezeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The topic detail against the stand-in server: header and courses, collect/uncollect, share, and
 * the WeChat login for a visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    @Before
    public void setUp() {
        Host.server();
    }

    private static SubjectDetailActivity open(String topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class).putExtra("TOPIC_ID", topicId);
        SubjectDetailActivity activity = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        // tv_collection is checked for null first, so the wait only reads the title once the
        // collect view is in the hierarchy. The title length then shows that the topic data has
        // been bound.
        Host.idleUntil(() -> activity.findViewById(R.id.tv_collection) != null
                && ((TextView) activity.findViewById(R.id.tv_subject_detail_title)).length() > 0);
        return activity;
    }

    /**
     * An unknown id fails the test with an AssertionError carrying that id instead of returning
     * null.
     */
    private static JsonObject topic(String topicId) {
        for (JsonElement t : Host.server().snapshot().getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("topic_id").getAsString().equals(topicId)) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError(topicId);
    }

    @Test
    public void showsTheTopicAndItsCourses() {
        SubjectDetailActivity activity = open("t2");
        JsonObject topic = topic("t2");
        List<String> courses = new ArrayList<>();
        // Course titles follow the order of the topic's courses array. Each id is matched against
        // the course list by JsonElement equality. The topic must list at least two courses for
        // the later courses.get(1).
        for (JsonElement id : topic.getAsJsonArray("courses")) {
            for (JsonElement c : Host.server().snapshot().getAsJsonArray("courses")) {
                if (c.getAsJsonObject().get("id").equals(id)) {
                    courses.add(c.getAsJsonObject().get("title").getAsString());
                }
            }
        }
        Host.idleUntil(() -> Host.texts(activity.findViewById(R.id.recyclerview)).containsAll(courses));

        List<String> texts = Host.texts(activity.findViewById(R.id.recyclerview));
        // The first three list texts form the header: the title, the learn count formatted from
        // views, and the collect label.
        assertEquals(topic.get("title").getAsString(), texts.get(0));
        assertEquals(activity.getString(R.string.learn_count_format, topic.get("views").getAsInt()), texts.get(1));
        assertEquals(activity.getString(R.string.collection), texts.get(2));
        // Only the relative order of the first two courses is checked.
        assertTrue(texts.indexOf(courses.get(0)) < texts.indexOf(courses.get(1)));
        assertEquals(activity.getString(R.string.subject_detail), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void closedScreenLeavesTheEventBus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class).putExtra("TOPIC_ID", "t1");
        ActivityController<SubjectDetailActivity> controller = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup();
        // The activity registers on the bus during setup, and pause, stop and destroy must undo
        // that registration.
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void introductionKeepsTextSetWithoutSetTextString() {
        SubjectDetailActivity activity = open("t1");
        // A standalone view built with the activity as context. It is measured at exactly 600 px
        // wide with an unspecified height, then laid out, so any change that measure or layout
        // made to text set through plain setText would show in getText.
        EllipsezeTextView introduction = new EllipsezeTextView(activity);
        introduction.setLayoutParams(new ViewGroup.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        introduction.setText("简介");
        introduction.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        introduction.layout(0, 0, 600, introduction.getMeasuredHeight());
        assertEquals("简介", introduction.getText().toString());
    }

    /**
     * Records the type of each CollectionEvent. The list is synchronized, so a post from any
     * thread can add to it.
     */
    public static class CollectionEvents {
        final List<Integer> types = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(CollectionEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * Sends a GET to /api/v1/user/info with the current token through BaseModel and returns the
     * user's collection count. The one-element array lets the anonymous callback write the result,
     * and -1 means no answer yet. An error answer makes onError throw an AssertionError with its
     * message.
     */
    private static int userCentreCount() {
        int[] count = {-1};
        new BaseModel().doGet("/api/v1/user/info", null, Collections.singletonMap("api_token", UserUtils.readUserToken()),
                UserCenterVo.class, new RequestCallback<UserCenterVo>() {
                    @Override
                    public void onSuccess(UserCenterVo result) {
                        count[0] = result.getUserCollectionsCount();
                    }

                    @Override
                    public void onError(String message) {
                        throw new AssertionError(message);
                    }
                });
        // A count of 0 also ends the wait, since the check is >= 0.
        Host.idleUntil(() -> count[0] >= 0);
        return count[0];
    }

    @Test
    public void collectThenUncollectChangesTheServerAndTheUserCentreCount() {
        UserUtils.writeUserToken("token-dave");
        CollectionEvents events = new CollectionEvents();
        EventBus.getDefault().register(events);
        try {
            // The count is read before the page opens, so each later read checks a change of
            // exactly one.
            int before = userCentreCount();
            SubjectDetailActivity activity = open("t3");
            TextView collect = activity.findViewById(R.id.tv_collection);
            // The collections checks in this test use user id 4 with this token.
            assertFalse(Host.server().collections(4, "topics").contains("t3"));

            collect.performClick();
            // The label changes right after the click, before any server answer is awaited.
            assertEquals(activity.getString(R.string.has_collected), collect.getText().toString());
            // Each click posts one CollectionEvent, and the test waits for it before reading the
            // server.
            Host.idleUntil(() -> events.types.size() == 1);
            assertTrue(Host.server().collections(4, "topics").contains("t3"));
            assertEquals(before + 1, userCentreCount());

            collect.performClick();
            assertEquals(activity.getString(R.string.collection), collect.getText().toString());
            Host.idleUntil(() -> events.types.size() == 2);
            assertFalse(Host.server().collections(4, "topics").contains("t3"));
            assertEquals(before, userCentreCount());
            // Both clicks produce type 1, so the event type alone does not tell collecting from
            // uncollecting.
            assertEquals(java.util.Arrays.asList(1, 1), events.types);
        } finally {
            // Done in finally, so a failed assertion does not leave the subscriber on the shared
            // bus.
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Counts the shares rows whose user_id and content_id both match.
     */
    private static int shares(int userId, String topicId) {
        int n = 0;
        for (JsonElement s : Host.server().snapshot().getAsJsonArray("shares")) {
            JsonObject share = s.getAsJsonObject();
            if (share.get("user_id").getAsInt() == userId && topicId.equals(share.get("content_id").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void shareRecordsAShareOnTheServer() {
        UserUtils.writeUserToken("token-carol");
        // Shares are counted under user_id 3 before the page opens.
        int before = shares(3, "t1");
        SubjectDetailActivity activity = open("t1");

        activity.findViewById(R.id.iv_right).performClick();
        // The share button shows a PopupWindow, and the application shadow returns the latest
        // popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing WeChat must close the popup, add one share row for user 3 and topic t1, and log
        // a share result starting with the TYPE_FAILURE marker.
        popup.getContentView().findViewById(R.id.view_wechat).performClick();

        assertFalse(popup.isShowing());
        Host.idleUntil(() -> shares(3, "t1") == before + 1);
        Host.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onShareResult#ShareBusEvent.TYPE_FAILURE")));
    }

    /** The WeChat login screen opens; it leaves the shared EventBus when the check is done. */
    private static void assertOpensWechatLogin() {
        // Host.next() must yield a WechatActivity. Any other class fails this assignment with a
        // ClassCastException.
        WechatActivity login = Host.next();
        EventBus.getDefault().unregister(login);
    }

    @Test
    public void withoutLoginCollectAndShareOpenTheWechatLogin() {
        SubjectDetailActivity activity = open("t1");

        TextView collect = activity.findViewById(R.id.tv_collection);
        // Without a token, collecting opens the login screen and leaves the label unchanged.
        collect.performClick();
        assertOpensWechatLogin();
        assertEquals(activity.getString(R.string.collection), collect.getText().toString());

        activity.findViewById(R.id.iv_right).performClick();
        assertOpensWechatLogin();
        // Without a token the share click also opens the login screen, so no popup was ever shown
        // and the latest popup is null.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
