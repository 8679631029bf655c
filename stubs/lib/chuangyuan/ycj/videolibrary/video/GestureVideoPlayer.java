// Stand-in for the chuangyuan video library's GestureVideoPlayer: keeps URI, position, play state; decodes nothing.
// It also plays the part of the library's ExoUserPlayer base and calls the VideoInfoListener back.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;
import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.IOException;

public class GestureVideoPlayer {
    private final Activity activity;
    private final VideoPlayerView view;
    private final DataSourceListener dataSourceListener;
    private String uri;
    private long startPosition;
    private VideoInfoListener listener;
    private SimpleExoPlayer player; // created by startPlayer, as in the library
    private boolean resumePlay;

    public GestureVideoPlayer(Activity activity, VideoPlayerView view, DataSourceListener dataSourceListener) {
        this.activity = activity;
        this.view = view;
        this.dataSourceListener = dataSourceListener;
        view.setPlay(this);
    }

    public void setPlayUri(String uri) {
        this.uri = uri;
    }

    public void setPosition(long positionMs) {
        startPosition = positionMs;
    }

    public void showSeekBar() {
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
        this.listener = listener;
    }

    public void startPlayer() {
        if (TextUtils.isEmpty(uri) || dataSourceListener.getDataSourceFactory() == null) {
            if (listener != null) listener.onPlayerError(ExoPlaybackException.createForSource(new IOException("no source: " + uri)));
            return;
        }
        if (player != null) player.release();
        player = new SimpleExoPlayer() {
            @Override
            protected void onPlayWhenReadyChanged(boolean play) {
                if (listener != null) listener.isPlaying(play);
            }
        };
        player.seekTo(startPosition);
        view.getPlaybackControlView().setPlayer(player);
        view.getPreviewImage().setVisibility(View.GONE);
        if (listener != null) listener.onPlayStart();
        player.setPlayWhenReady(true);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void onPause() {
        resumePlay = player != null && player.getPlayWhenReady();
        if (player != null) player.setPlayWhenReady(false);
    }

    public void onResume() {
        if (resumePlay && player != null) player.setPlayWhenReady(true);
        resumePlay = false;
    }

    public void onDestroy() {
        if (player != null) player.release();
        player = null;
        resumePlay = false;
    }

    /** False (after leaving full screen) in landscape, true otherwise. */
    public boolean onBackPressed() {
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) return true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return false;
    }

    /**
     * The empty body ignores the new configuration, unlike the library, which relays out its
     * player view for full screen or normal size when the orientation changes.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
