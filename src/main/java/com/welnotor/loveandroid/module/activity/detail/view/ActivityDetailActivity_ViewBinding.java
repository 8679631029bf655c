/*
 * Connects the detail screen's layout views to fields on ActivityDetailActivity and routes clicks
 * to its methods. The constructor looks up each view by id and casts it to its field's type,
 * keeping each clickable view in a field of its own. unbind undoes all of this and throws if it is
 * called a second time.
 */
package com.welnotor.loveandroid.module.activity.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ActivityDetailActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners once the target
   * reference is gone.
   */
  private View view2131755187;

  private View view2131755183;

  private View view2131755184;

  private View view2131755178;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvActivityCover = Utils.findRequiredViewAsType(source, R.id.iv_activity_cover, "field 'mIvActivityCover'", ImageView.class);
    target.mTvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTvActivityName'", TextView.class);
    target.mTvActivityDuration = Utils.findRequiredViewAsType(source, R.id.tv_activity_duration, "field 'mTvActivityDuration'", TextView.class);
    target.mTvActivitySignedNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_signed_num, "field 'mTvActivitySignedNum'", TextView.class);
    target.mTvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'mTvActivityAddress'", TextView.class);
    // This row is both a field and a click target, so it is first looked up as a plain View and
    // then cast for the field, and the uncast reference carries the listener.
    view = Utils.findRequiredView(source, R.id.viewcontainer_signed_user, "field 'mLinearContainerSignedUser' and method 'checkMoreUser'");
    target.mLinearContainerSignedUser = Utils.castView(view, R.id.viewcontainer_signed_user, "field 'mLinearContainerSignedUser'", LinearLayout.class);
    view2131755187 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches checkMoreUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMoreUser();
      }
    });
    target.mTvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'mTvActivityContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_signed_immediately, "field 'mTvActivitySignedStatus' and method 'signedActivity'");
    target.mTvActivitySignedStatus = Utils.castView(view, R.id.view_signed_immediately, "field 'mTvActivitySignedStatus'", TextView.class);
    view2131755183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signedActivity();
      }
    });
    target.mViewMore = Utils.findRequiredView(source, R.id.view_more, "field 'mViewMore'");
    // This view also calls checkMoreUser, so it opens the same action as the signed-user row.
    view = Utils.findRequiredView(source, R.id.view_more_signed_user, "field 'mViewContainerMoreSignedUser' and method 'checkMoreUser'");
    target.mViewContainerMoreSignedUser = view;
    view2131755184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMoreUser();
      }
    });
    target.mViewEmptySigneduserPlaceholder = Utils.findRequiredView(source, R.id.tv_empty_signeduser_placeholder, "field 'mViewEmptySigneduserPlaceholder'");
    // The share button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_share_activity, "method 'shareActivity'");
    view2131755178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareActivity();
      }
    });
    // The avatars are collected in order one to six, so index 0 of mIvAvatars is the first avatar.
    target.mIvAvatars = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_one, "field 'mIvAvatars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_two, "field 'mIvAvatars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_three, "field 'mIvAvatars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_four, "field 'mIvAvatars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_five, "field 'mIvAvatars'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_six, "field 'mIvAvatars'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIvActivityCover = null;
    target.mTvActivityName = null;
    target.mTvActivityDuration = null;
    target.mTvActivitySignedNum = null;
    target.mTvActivityAddress = null;
    target.mLinearContainerSignedUser = null;
    target.mTvActivityContent = null;
    target.mTvActivitySignedStatus = null;
    target.mViewMore = null;
    target.mViewContainerMoreSignedUser = null;
    target.mViewEmptySigneduserPlaceholder = null;
    target.mIvAvatars = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so these
    // views no longer reference the activity.
    view2131755187.setOnClickListener(null);
    view2131755187 = null;
    view2131755183.setOnClickListener(null);
    view2131755183 = null;
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
  }
}
