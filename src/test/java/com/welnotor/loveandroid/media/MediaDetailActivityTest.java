/*
 * Exercises the media detail screen end to end. Each test logs a user in or out, navigates to the
 * detail route through ARouter, captures the intent that navigation started and builds
 * MediaDetailActivity from it. open then waits for the loading view to go away, so every test
 * starts on a loaded page. Results are read back from the server object returned by Host.server():
 * playLogs holds play reports and snapshot holds users, comments and shares. Several tests follow
 * a second page through newIntent on the same controller, reusing started() to catch the next
 * intent.
 */
package com.welnotor.loveandroid.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.common.DiskCache;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.entity.MediaLogBean;
import com.welnotor.loveandroid.event.CollectionEvent;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.main.MainActivity;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.server.StandInServer;
import com.welnotor.loveandroid.util.UserUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest {

    /**
     * Set by open; logs and rows read it, so they work only after open.
     */
    private StandInServer server;
    /**
     * Filled by onCollection in arrival order, and only while a test has registered this instance
     * with EventBus; tests count deliveries by its size.
     */
    private final List<CollectionEvent> events = new ArrayList<>();

    /** Logs in (or out for an empty token) and opens the route, as the home page does. */
    private ActivityController<MediaDetailActivity> open(String token, int userId, String id, int page, int media, long progress) {
        server = Host.server();
        UserUtils.writeUserToken(token);
        AppUser user = new AppUser();
        // The user record is written even for the empty token, with id 0 in the logged-out tests.
        user.setUserId(userId);
        UserUtils.writeAppUser(user);
        Bundle bundle = new Bundle();
        // These are the extras the detail screen reads: content id, page type (0 with the c ids
        // and 1 with the b ids here), media type, and start position in milliseconds.
        bundle.putString("MEDIA_DETAIL_ID", id);
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", page);
        bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", media);
        bundle.putLong("MEDIA_DETAIL_PLAY_PROGRESS", progress);
        // Under Robolectric, startActivity is recorded rather than performed, so started() picks
        // up the routed intent and the activity is built with exactly the extras the router
        // produced.
        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
        ActivityController<MediaDetailActivity> c = Robolectric.buildActivity(MediaDetailActivity.class, started()).setup();
        loaded(c.get());
        return c;
    }

    private static Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue as it returns it, so
        // each started intent can be taken only once. The one-element array lets the lambda hand
        // its result out.
        Host.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void loaded(MediaDetailActivity a) {
        Host.idleUntil(() -> a.findViewById(R.id.view_loading).getVisibility() == View.GONE);
    }

    private static VideoPlayerView player(MediaDetailActivity a) {
        return a.findViewById(R.id.player_view);
    }

    private static String text(MediaDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<Map<String, String>> logs(String contentId) {
        // Filtering by content_id keeps reports for other content out of the counts.
        return server.playLogs().stream().filter(l -> contentId.equals(l.get("content_id"))).collect(Collectors.toList());
    }

    private List<String> rows(String list, String key, String value) {
        List<String> found = new ArrayList<>();
        for (JsonElement e : server.snapshot().getAsJsonArray(list)) {
            // Compares the field's text, so a numeric id matches its string form: user_id 2
            // matches "2". A row without the key throws a NullPointerException.
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) found.add(e.toString());
        }
        return found;
    }

    @Subscribe
    public void onCollection(CollectionEvent event) {
        events.add(event);
    }

    @Test
    public void courseOpensWithCommentsAndRelatedItems() {
        MediaDetailActivity a = open("", 0, "c1", 0, 0, 0).get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Host.idleUntil(() -> Host.texts(list).contains("情绪管理"));
        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("沟通的艺术（视频）", "视频简介", "亲密关系")));
        assertTrue(texts.stream().anyMatch(t -> t.matches("\\d+次播放")));
        // The adapter has four rows, but not all are on screen at once, so the loop scrolls to
        // rows 1 to 3 and gathers their texts.
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> seen = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            list.scrollToPosition(i);
            // Lets the scroll lay out and bind the new rows before their texts are read.
            ShadowLooper.idleMainLooper();
            seen.addAll(Host.texts(list));
        }
        assertTrue(seen.toString(), seen.containsAll(List.of("讲得很实用，受益匪浅。", "第三节最有收获。", "Dave")));
        assertEquals(View.GONE, a.findViewById(R.id.tv_join_member_1).getVisibility());
    }

    @Test
    public void bookOpensWithJoinPromptAndIsRecordedInHistory() {
        MediaDetailActivity a = open("token-bob", 2, "b2", 1, 0, 0).get();
        Host.idleUntil(() -> Host.texts(a.findViewById(R.id.recyclerview)).contains("非暴力沟通"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_join_member_1).getVisibility());
        assertEquals("开通会员，畅享全部课程与读书会", text(a, R.id.tv_join_member_2));
        String bob = rows("users", "user_id", "2").get(0);
        // The user row for id 2 must list b2 in its history's books array. The regex allows other
        // history keys before books, but no closing brace between them.
        assertTrue(bob, bob.matches(".*\"history\":\\{[^}]*\"books\":\\[\"b2\".*"));
    }

    @Test
    public void playStartsAtGivenPositionLogsEveryMinuteAndIsReleasedOnDestroy() {
        ActivityController<MediaDetailActivity> c = open("token-dave", 4, "c2", 0, 0, 30_000);
        MediaDetailActivity a = c.get();
        a.findViewById(R.id.iv_play).performClick();
        // The 30 000 ms start position from the extras is already applied when play begins.
        assertEquals(30_000, player(a).getPlay().getPlayer().getCurrentPosition());
        Host.idleUntil(() -> logs("c2").size() == 1);
        Map<String, String> first = logs("c2").get(0);
        // The first report is the start event 1, with play_pos 0 even though playback began at 30
        // s.
        assertEquals(List.of("4", "course", "video", "0", "1"), List.of(first.get("user_id"),
                first.get("content_type"), first.get("resource_type"), first.get("play_pos"), first.get("event")));

        // One minute of simulated main-looper time, enough for the periodic report to fire.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(60).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Host.idleUntil(() -> logs("c2").size() == 2);
        // play_pos is in seconds: the 30 s start plus 60 s played gives 90, reported as the
        // periodic event 0.
        assertEquals("90", logs("c2").get(1).get("play_pos"));
        assertEquals("0", logs("c2").get(1).get("event"));

        c.pause().stop().destroy();
        // Destroying the activity must release the player, leaving getPlayer() null.
        assertNull(player(a).getPlay().getPlayer());
    }

    @Test
    public void switchToAudioReloadsAsAudioFromTheStartWithOneLogChain() throws InterruptedException {
        ActivityController<MediaDetailActivity> c = open("token-dave", 4, "c3", 0, 0, 20_000);
        MediaDetailActivity a = c.get();
        a.findViewById(R.id.iv_play).performClick();
        Host.idleUntil(() -> logs("c3").size() == 1);

        a.findViewById(R.id.tv_change_media_type).performClick();
        // The switch click starts the detail route again. Delivering that intent with newIntent
        // reuses the same instance, which is why the later checks still read a.
        c.newIntent(started());
        loaded(a);
        Host.idleUntil(() -> Host.texts(a.findViewById(R.id.recyclerview)).contains("情绪管理（音频）"));
        assertEquals("切换视频", text(a, R.id.tv_change_media_type));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_audio_container).getVisibility());
        assertTrue(Host.texts(a.findViewById(R.id.recyclerview)).contains("音频简介"));

        a.findViewById(R.id.iv_play).performClick();
        // The audio version starts at 0, not at the 20 s given for the video.
        assertEquals(0, player(a).getPlay().getPlayer().getCurrentPosition());
        ShadowLooper.idleMainLooper(60_000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Host.idleUntil(() -> logs("c3").size() >= 3);
        Thread.sleep(300); // a second chain's report would be in flight now
        // Skipping the first video report, the rest, written as resource_type followed by event,
        // must be exactly one audio start and one audio periodic report; any extra report breaks
        // the equality.
        List<String> after = logs("c3").subList(1, logs("c3").size()).stream()
                .map(l -> l.get("resource_type") + l.get("event")).collect(Collectors.toList());
        assertEquals(List.of("audio1", "audio0"), after);
    }

    @Test
    public void relatedItemOpensOnTheSamePageType() {
        ActivityController<MediaDetailActivity> c = open("", 0, "b1", 1, 0, 0);
        MediaDetailActivity a = c.get();
        // The first related row found is the one clicked, and its title is kept to recognise the
        // next page.
        Host.idleUntil(() -> a.findViewById(R.id.ll_item_root) != null);
        String title = ((TextView) a.findViewById(R.id.tv_item_title)).getText().toString();
        a.findViewById(R.id.ll_item_root).performClick();
        Intent next = started();
        assertEquals(0, next.getIntExtra("MEDIA_DETAIL_MEDIA_TYPE", -1));
        c.newIntent(next);
        // The next page has loaded once its title equals the clicked item's title, and its own
        // related list must not begin with that same item.
        Host.idleUntil(() -> title.equals(text(a, R.id.tv_media_title)) && a.findViewById(R.id.tv_item_title) != null);
        assertNotEquals(title, ((TextView) a.findViewById(R.id.tv_item_title)).getText().toString());
        // the rebound cover shows its placeholder while its image can't be had here
        assertNotNull(((ImageView) a.findViewById(R.id.iv_item_same_recommand)).getDrawable());
    }

    @Test
    public void newIntentWithoutAnIdShowsTheErrorInsteadOfCrashing() {
        ActivityController<MediaDetailActivity> c = open("", 0, "c1", 0, 0, 0);
        MediaDetailActivity a = c.get();
        // Cleared so that a toast from loading cannot satisfy the wait below.
        ShadowToast.reset();
        // An empty intent carries no MEDIA_DETAIL_ID; the test passes if a toast appears and
        // nothing throws.
        c.newIntent(new Intent());
        loaded(a);
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // closed, so it no longer answers the next tests' login events
        c.pause().stop().destroy();
    }

    @Test
    public void commentIsStoredOnTheServerAndEmptyTextRefused() {
        MediaDetailActivity a = open("token-carol", 3, "c4", 0, 0, 0).get();
        a.findViewById(R.id.ll_comment_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.etd_comment);
        // Whitespace-only text is refused like empty text: a toast is shown and the dialog stays
        // open.
        edit.setText("   ");
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        edit.setText("家庭教育这课很有帮助");
        dialog.findViewById(R.id.btn_send).performClick();
        Host.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored row must carry both the text and the commenting user's id 3.
        List<String> mine = rows("comments", "content_id", "c4");
        assertTrue(mine.toString(), mine.stream().anyMatch(r -> r.contains("家庭教育这课很有帮助") && r.contains("\"user_id\":3")));
    }

    @Test
    public void collectAndUncollectChangeTheServerCollection() {
        MediaDetailActivity a = open("token-carol", 3, "c5", 0, 0, 0).get();
        // Registered after open, so events from loading are not counted. Unregistered in finally,
        // so a failed assertion cannot leave the test instance subscribed.
        EventBus.getDefault().register(this);
        try {
            Host.idleUntil(() -> a.findViewById(R.id.tv_collection) != null);
            TextView collect = a.findViewById(R.id.tv_collection);
            assertEquals("收藏", collect.getText().toString());
            collect.performClick();
            // Waits for both the server change and the event, so it does not matter which of them
            // lands first.
            Host.idleUntil(() -> server.collections(3, "courses").contains("c5") && events.size() == 1);
            assertEquals("已收藏", collect.getText().toString());
            assertEquals(0, events.get(0).getType());
            collect.performClick();
            Host.idleUntil(() -> !server.collections(3, "courses").contains("c5") && events.size() == 2);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void shareAddsTheShareWithItsMediaType() {
        // Media type 1 is what the share row reports as type audio.
        MediaDetailActivity a = open("token-alice", 1, "c5", 0, 1, 0).get();
        Host.idleUntil(() -> a.findViewById(R.id.tv_share) != null);
        a.findViewById(R.id.tv_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_wechat).performClick();
        Host.idleUntil(() -> rows("shares", "content_id", "c5").stream()
                .anyMatch(r -> r.contains("\"user_id\":1") && r.contains("\"type\":\"audio\"")));
        // The share must also end in the failure result, observed through the logged message
        // rather than through a view.
        Host.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onShareResult#ShareBusEvent.TYPE_FAILURE")));
    }

    @Test
    public void rotationShowsThePlayerFullScreen() {
        ActivityController<MediaDetailActivity> c = open("", 0, "c1", 0, 0, 0);
        // setQualifiers switches the device configuration to landscape, and configurationChange
        // delivers that change to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        MediaDetailActivity a = c.get();
        assertEquals(View.GONE, a.findViewById(R.id.recyclerview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_button_container).getVisibility());
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the media container takes the full height.
        assertEquals(a.findViewById(R.id.fl_media_container).getLayoutParams().height, -1);
    }

    @Test
    public void backSavesTheRecordThatContinuePlayReopensAtItsPosition() {
        ActivityController<MediaDetailActivity> c = open("token-alice", 1, "c4", 0, 1, 0);
        MediaDetailActivity a = c.get();
        a.findViewById(R.id.iv_play).performClick();
        // Five seconds of simulated playback from position 0 before going back.
        ShadowLooper.idleMainLooper(5_000, java.util.concurrent.TimeUnit.MILLISECONDS);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        MediaLogBean bean = DiskCache.getInstance().getMediaLogBean();
        // Back saves the id, media type, page type, position in ms and title, and the position
        // equals the 5 000 ms played.
        assertEquals(List.of("c4", 1, 0, 5_000L, "家庭教育（音频）"), List.of(bean.getMediaId(),
                bean.getMediaType(), bean.getPageType(), bean.getPlayPos(), bean.getTitle()));

        // The main screen's continue-play bar offers the saved record.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tv_continue_watch).performClick();
        // The bar's click starts the detail route; started() takes that intent, so the new screen
        // gets the saved extras.
        MediaDetailActivity again = Robolectric.buildActivity(MediaDetailActivity.class, started()).setup().get();
        loaded(again);
        again.findViewById(R.id.iv_play).performClick();
        // Playback resumes at the saved 5 000 ms.
        assertEquals(5_000, player(again).getPlay().getPlayer().getCurrentPosition());
    }
}
