// Stand-in for the video library's PlaybackControlView: draws no buttons; media keys play/pause the player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlaybackControlView extends FrameLayout {
    private SimpleExoPlayer player;

    public PlaybackControlView(Context context) {
        super(context);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /**
     * Unlike ExoPlayer's view, fast-forward, rewind, next and previous keys are ignored, and
     * key-up returns false.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY: player.setPlayWhenReady(true); return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE: player.setPlayWhenReady(false); return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: player.setPlayWhenReady(!player.getPlayWhenReady()); return true;
            default: return false;
        }
    }
}
