/*
 * Looks up the media detail activity's views by id, stores them in the activity's fields, and
 * attaches debounced click handlers that call its play, join-member, change-media-type and comment
 * methods. The one-argument constructor searches from the window's decor view, and the
 * two-argument one searches from any given root. Each view that gets a handler is also kept in its
 * own field here, so unbind can detach the handler later. unbind clears both sets of references
 * and may run only once per instance.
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

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.welnotor.loveandroid.R;

public class MediaDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MediaDetailActivity target;

  /**
   * Keeps the play view only so unbind can remove its click listener. The four fields below do the
   * same for the other clickable views.
   */
  private View view2131755232;

  private View view2131755237;

  private View view2131755233;

  private View view2131755240;

  private View view2131755235;

  @UiThread
  public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
    // The decor view covers the whole window content, so every id below must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaDetailActivity_ViewBinding(final MediaDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the typed variant also throws if the
    // view has the wrong class. The quoted text names the field in that error.
    target.mSAYXSExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mSAYXSExoPlayerView'", VideoPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mChargeForVipContainer = Utils.findRequiredView(source, R.id.ll_to_be_vip_container, "field 'mChargeForVipContainer'");
    target.mMediaContainer = Utils.findRequiredView(source, R.id.fl_media_container, "field 'mMediaContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.ll_bottom_button_container, "field 'mBottomContainer'");
    target.mLine = Utils.findRequiredView(source, R.id.line1, "field 'mLine'");
    target.mAudioContainer = Utils.findRequiredView(source, R.id.rl_audio_container, "field 'mAudioContainer'");
    target.mAudioPlayPauseIV = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_pause, "field 'mAudioPlayPauseIV'", ImageView.class);
    // The play view is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayIV' and method 'play'");
    target.mPlayIV = view;
    view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    // Both join-member views call the same onJoinMemberClick, so either button has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.tv_join_member_2, "field 'mJoinMember2TV' and method 'onJoinMemberClick'");
    target.mJoinMember2TV = Utils.castView(view, R.id.tv_join_member_2, "field 'mJoinMember2TV'", TextView.class);
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinMemberClick();
      }
    });
    target.mViewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'mViewLoading'");
    view = Utils.findRequiredView(source, R.id.tv_join_member_1, "field 'mJoinMember1TV' and method 'onJoinMemberClick'");
    target.mJoinMember1TV = Utils.castView(view, R.id.tv_join_member_1, "field 'mJoinMember1TV'", TextView.class);
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinMemberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_media_type, "field 'mChangeMediaTypeTV' and method 'onChangeMediaTypeClick'");
    target.mChangeMediaTypeTV = Utils.castView(view, R.id.tv_change_media_type, "field 'mChangeMediaTypeTV'", TextView.class);
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMediaTypeClick();
      }
    });
    // The comment container is bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.ll_comment_container, "method 'comment'");
    view2131755235 = view;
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
    MediaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field nulls means the binding counts as cleared from this point
    // on.
    this.target = null;

    target.mSAYXSExoPlayerView = null;
    target.mRecyclerView = null;
    target.mChargeForVipContainer = null;
    target.mMediaContainer = null;
    target.mBottomContainer = null;
    target.mLine = null;
    target.mAudioContainer = null;
    target.mAudioPlayPauseIV = null;
    target.mPlayIV = null;
    target.mJoinMember2TV = null;
    target.mViewLoading = null;
    target.mJoinMember1TV = null;
    target.mChangeMediaTypeTV = null;

    // Removing each listener drops the anonymous handlers that hold the activity, so the views no
    // longer reach it through them.
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
  }
}
