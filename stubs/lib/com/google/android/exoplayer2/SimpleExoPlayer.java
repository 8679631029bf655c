// Stand-in for ExoPlayer's SimpleExoPlayer: a play flag and a wall-clock position; decodes nothing.
package com.google.android.exoplayer2;

import android.os.SystemClock;

public class SimpleExoPlayer {
    private boolean playWhenReady;
    private long position; // ms at `since`
    private long since;

    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        seekTo(getCurrentPosition());
        playWhenReady = play;
        onPlayWhenReadyChanged(play);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return playWhenReady ? position + SystemClock.uptimeMillis() - since : position;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        since = SystemClock.uptimeMillis();
    }

    /** Stops the clock without telling anyone, as a released player has no listeners. */
    public void release() {
        seekTo(getCurrentPosition());
        playWhenReady = false;
    }

    /** Called on each play/pause change (stands in for Player.EventListener). */
    protected void onPlayWhenReadyChanged(boolean playWhenReady) {
    }
}
