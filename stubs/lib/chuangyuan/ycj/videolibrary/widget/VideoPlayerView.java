// Stand-in for the chuangyuan video library's VideoPlayerView: a FrameLayout that shows no video.
// Children: a blank surface view, the preview image and a PlaybackControlView.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import chuangyuan.ycj.videolibrary.video.GestureVideoPlayer;

import com.google.android.exoplayer2.ui.PlaybackControlView;

public final class VideoPlayerView extends FrameLayout {
    private final View surface;
    private final ImageView preview;
    private final PlaybackControlView controls;
    private GestureVideoPlayer play;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(surface = new View(context));
        addView(preview = new ImageView(context));
        addView(controls = new PlaybackControlView(context));
    }

    public void setSurfaceViewVisibility(int visibility) {
        surface.setVisibility(visibility);
    }

    public ImageView getPreviewImage() {
        return preview;
    }

    public PlaybackControlView getPlaybackControlView() {
        return controls;
    }

    public GestureVideoPlayer getPlay() {
        return play;
    }

    /** Wiring only: the GestureVideoPlayer built on this view attaches itself here. */
    public void setPlay(GestureVideoPlayer play) {
        this.play = play;
    }

    public void onDestroy() {
        controls.setPlayer(null);
    }
}
