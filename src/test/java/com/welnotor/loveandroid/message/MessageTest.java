/*
 * Robolectric tests of the message screens: the list with unread dots, the detail page, deleting
 * by long press, and notification clicks passed through the push agent. setUp calls Host.server()
 * and writes a user token before each test. The helpers then either read server state through
 * Host.server().snapshot(), wait for rows with Host.idleUntil, or take the activity that
 * Host.next() returns. Every assertion compares what a screen shows with a snapshot read after the
 * action under test.
 */
package com.welnotor.loveandroid.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.MainApplication;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.message.view.MessageDetailActivity;
import com.welnotor.loveandroid.module.message.view.MessageListActivity;
import com.welnotor.loveandroid.module.message.view.PushActivity;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.module.web.WebActivity;
import com.welnotor.loveandroid.util.UserUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        Host.server();
        // The token is written before any activity is built in these tests.
        UserUtils.writeUserToken("token-alice");
    }

    /** Alice's messages on the server: id to is_read. */
    private static JsonObject message(int id) {
        // Scans every entry of the messages array without any user filter and returns the first
        // with a matching id, or null when none matches. snapshot() is called anew on each call,
        // so a call made after an action sees the server state at that moment.
        for (JsonElement e : Host.server().snapshot().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static RecyclerView openList(MessageListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Both counts are awaited because the adapter can hold data before the RecyclerView has
        // laid out any child views, and the tests read rows through getChildAt.
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listShowsTheServersMessagesWithUnreadDots() {
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = openList(activity);
        // Only the rows currently laid out as children are checked, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> texts = Host.texts(row);
            int id = 0;
            for (JsonElement e : Host.server().snapshot().getAsJsonArray("messages")) {
                // A row is tied to a server message by finding that message's title among the
                // row's texts. If several titles match, the last one in the array wins, and id
                // stays 0 when none matches.
                if (texts.contains(e.getAsJsonObject().get("title").getAsString())) {
                    id = e.getAsJsonObject().get("id").getAsInt();
                }
            }
            // is_read 0 means unread and must coincide with a VISIBLE dot. Any other value expects
            // the dot not to be VISIBLE, so GONE and INVISIBLE both pass.
            boolean unread = message(id).get("is_read").getAsInt() == 0;
            assertEquals(unread, row.findViewById(R.id.view_dot).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() {
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new android.content.Intent().putExtra("MESSAGE_ID", 103)).setup().get();
        // The detail loads asynchronously, so the test waits for the expected title string first.
        // is_read is then read from a fresh snapshot, which shows the server-side change caused by
        // opening the page.
        Host.idleUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("活动提醒"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains(message(103).get("content").getAsString()));
        assertEquals(1, message(103).get("is_read").getAsInt());
    }

    @Test
    public void deleteRemovesTheMessageOnTheServerAndFromTheList() {
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = openList(activity);
        int before = list.getAdapter().getItemCount();
        // The long press shows a popup, and a click on its content view as a whole counts as the
        // delete action.
        list.getChildAt(0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Host.idleUntil(() -> list.getAdapter().getItemCount() == before - 1);
        int left = 0;
        for (JsonElement e : Host.server().snapshot().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            // Counts messages with user_id 1 whose deleted flag is false, and expects that count
            // to equal the shrunk list size.
            left += m.get("user_id").getAsInt() == 1 && !m.get("deleted").getAsBoolean() ? 1 : 0;
        }
        assertEquals(before - 1, left);
    }

    /**
     * Wraps one key/value pair in a UMessage extra map, hands it to PushAgent.simulateClick, and
     * returns whatever activity Host.next() yields, which is the page the click routed to.
     */
    private static Activity click(String key, String value) {
        UMessage message = new UMessage();
        message.extra = new HashMap<>();
        message.extra.put(key, value);
        PushAgent.getInstance(MainApplication.getInstance()).simulateClick(MainApplication.getInstance(), message);
        return Host.next();
    }

    @Test
    public void notificationClicksOpenTheirPage() {
        // A page extra carries an app route. Here the course_playlist route with course_id c2 must
        // open MediaDetailActivity with c2 as MEDIA_DETAIL_ID.
        Activity course = click("page", "app://page/course_playlist?course_id=c2");
        assertTrue(course instanceof MediaDetailActivity);
        assertEquals("c2", course.getIntent().getStringExtra("MEDIA_DETAIL_ID"));

        // A link extra is a web address, handed on unchanged to WebActivity as H5_URL.
        Activity web = click("link", "https://www.example.com/notice");
        assertTrue(web instanceof WebActivity);
        assertEquals("https://www.example.com/notice", web.getIntent().getStringExtra("H5_URL"));
    }

    @Test
    public void pushActivityWithoutALayoutOpens() {
        // The test passes as long as setup() completes without throwing.
        assertTrue(Robolectric.buildActivity(PushActivity.class).setup().get() != null);
    }
}
