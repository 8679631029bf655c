/*
 * Binds the views of a MediaDetailActivityBackup layout to the activity's fields and routes clicks
 * on five views to activity methods. The constructor looks up every view under one root, stores
 * most in target fields, keeps its own references to the clickable ones and attaches debounced
 * click listeners. unbind() reverses this by nulling the target's fields and detaching those
 * listeners, so it must run once, after construction, on the UI thread.
 */
package com.welnotor.loveandroid.module.media.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.widget.exoplayer.SAYXSExoPlayerView;

public class MediaDetailActivityBackup_ViewBinding implements Unbinder {
  private MediaDetailActivityBackup target;

  private View playIvView;
  private View joinMember2View;
  private View joinMember1View;
  private View backView;
  private View commentView;

  @UiThread
  public MediaDetailActivityBackup_ViewBinding(MediaDetailActivityBackup target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaDetailActivityBackup_ViewBinding(final MediaDetailActivityBackup target, View source) {
    this.target = target;

    View view;
    target.mSAYXSExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mSAYXSExoPlayerView'", SAYXSExoPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mVideoPlayContainer = Utils.findRequiredView(source, R.id.ll_to_be_vip_container, "field 'mVideoPlayContainer'");
    target.mMediaContainer = Utils.findRequiredView(source, R.id.fl_media_container, "field 'mMediaContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.ll_bottom_button_container, "field 'mBottomContainer'");
    target.mLine = Utils.findRequiredView(source, R.id.line1, "field 'mLine'");
    target.mAudioContainer = Utils.findRequiredView(source, R.id.rl_audio_container, "field 'mAudioContainer'");
    target.mAudioPlayPauseIV = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_pause, "field 'mAudioPlayPauseIV'", ImageView.class);
    target.mVideoBgIV = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'mVideoBgIV'", ImageView.class);
    // iv_play is stored as a plain View in mPlayIV and also kept in playIvView, so unbind can
    // still detach its listener after the target field has been cleared.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayIV' and method 'play'");
    target.mPlayIV = view;
    playIvView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // double tap calls play() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_member_2, "field 'mJoinMember2TV' and method 'onJoinMemberClick'");
    // castView checks that the found view really is a TextView before assigning it, and the lookup
    // message names both the field and the click method so a failure points at either.
    target.mJoinMember2TV = Utils.castView(view, R.id.tv_join_member_2, "field 'mJoinMember2TV'", TextView.class);
    joinMember2View = view;
    // Both join-member views call the same onJoinMemberClick, so the activity cannot tell which
    // one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinMemberClick();
      }
    });
    target.mViewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'mViewLoading'");
    view = Utils.findRequiredView(source, R.id.tv_join_member_1, "field 'mJoinMember1TV' and method 'onJoinMemberClick'");
    target.mJoinMember1TV = Utils.castView(view, R.id.tv_join_member_1, "field 'mJoinMember1TV'", TextView.class);
    joinMember1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinMemberClick();
      }
    });
    // The back and comment views have no target field; only their listeners are bound, and this
    // binding holds the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_container, "method 'comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaDetailActivityBackup target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // running against views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSAYXSExoPlayerView = null;
    target.mRecyclerView = null;
    target.mVideoPlayContainer = null;
    target.mMediaContainer = null;
    target.mBottomContainer = null;
    target.mLine = null;
    target.mAudioContainer = null;
    target.mAudioPlayPauseIV = null;
    target.mVideoBgIV = null;
    target.mPlayIV = null;
    target.mJoinMember2TV = null;
    target.mViewLoading = null;
    target.mJoinMember1TV = null;

    // These five fields were all set by the constructor, so they are non-null here and each
    // listener is removed before its reference is dropped.
    playIvView.setOnClickListener(null);
    playIvView = null;
    joinMember2View.setOnClickListener(null);
    joinMember2View = null;
    joinMember1View.setOnClickListener(null);
    joinMember1View = null;
    backView.setOnClickListener(null);
    backView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
