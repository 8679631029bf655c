/*
 * Binds the views of a user-center layout to fields of a UsercenterFragment and wires their clicks
 * to its handler methods. The constructor looks up each view by id in the given source view and
 * stores it on the fragment. For each clickable view it attaches a debouncing listener that
 * forwards to a fragment method, and keeps that view in a field of this binding. unbind is called
 * once, after the bindings are no longer needed. It clears the fragment's fields and uses the kept
 * views to detach every listener, so neither side keeps holding the other's views.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UsercenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks that unbind has already run.
   */
  private UsercenterFragment target;

  /**
   * Each of the twelve view fields below keeps one clickable view so that unbind can remove its
   * listener. Eight of those views have no matching fragment field.
   */
  private View view2131755340;

  private View view2131755348;

  private View view2131755358;

  private View view2131755343;

  private View view2131755361;

  private View view2131755352;

  private View view2131755354;

  private View view2131755356;

  private View view2131755359;

  private View view2131755172;

  private View view2131755357;

  private View view2131755360;

  @UiThread
  public UsercenterFragment_ViewBinding(final UsercenterFragment target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View without a cast, as is the VIP end-time container below.
    target.mHeaderContainer = Utils.findRequiredView(source, R.id.fl_header_container, "field 'mHeaderContainer'");
    // The avatar view is looked up once, then cast for the field and reused as the click source.
    // The description names both uses so an error message points at either.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mUserAvatarCIV' and method 'onUserAvatarClick'");
    target.mUserAvatarCIV = Utils.castView(view, R.id.iv_user_avatar, "field 'mUserAvatarCIV'", CircleImageView.class);
    view2131755340 = view;
    // The debouncing listener ignores a click that comes before an earlier debounced click has
    // been released on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserAvatarClick();
      }
    });
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTV'", TextView.class);
    target.mUserIDTV = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIDTV'", TextView.class);
    target.mCollectionNumTV = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'mCollectionNumTV'", TextView.class);
    // The go-login text is a second entry point to the same handler, so tapping either this view
    // or the avatar runs onUserAvatarClick.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'mGoLoginTV' and method 'onUserAvatarClick'");
    target.mGoLoginTV = Utils.castView(view, R.id.tv_go_login, "field 'mGoLoginTV'", TextView.class);
    view2131755348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserAvatarClick();
      }
    });
    target.mCanUseMoneyTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_can_use_money_title, "field 'mCanUseMoneyTitleTV'", TextView.class);
    target.mCanUseMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_can_use_money, "field 'mCanUseMoneyTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'mTvVipStatus'", TextView.class);
    target.mTvVipStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_status_1, "field 'mTvVipStatus1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wtv_message, "field 'mMessageWTV' and method 'gotoMessage'");
    target.mMessageWTV = Utils.castView(view, R.id.wtv_message, "field 'mMessageWTV'", WidgetTextView.class);
    view2131755358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoMessage();
      }
    });
    target.mVipValidTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_vip_valid_time, "field 'mVipValidTimeTV'", TextView.class);
    target.mRlVipEndTimeContainer = Utils.findRequiredView(source, R.id.rl_vip_end_time, "field 'mRlVipEndTimeContainer'");
    view = Utils.findRequiredView(source, R.id.wtv_user_share, "field 'mTvUserShare' and method 'onUserShareClick'");
    target.mTvUserShare = Utils.castView(view, R.id.wtv_user_share, "field 'mTvUserShare'", TextView.class);
    view2131755343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserShareClick();
      }
    });
    // From here on, views are bound only for their clicks; the view fields are their only
    // reference, and unbind relies on them to detach the listeners.
    view = Utils.findRequiredView(source, R.id.wtv_setting, "method 'gotoSetting'");
    view2131755361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_my_collection, "method 'gotoCollection'");
    view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_member_permission, "method 'gotoMemberPermission'");
    view2131755354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoMemberPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_my_wallet, "method 'gotoMyWallet'");
    view2131755356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_haslook, "method 'gotoHasLookVideo'");
    view2131755359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoHasLookVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_customer_service, "method 'onContactCustomerClick'");
    view2131755172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactCustomerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_join_member, "method 'onJoinMemberClick'");
    view2131755357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onJoinMemberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_auto_fix, "method 'onAutoFixClick'");
    view2131755360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAutoFixClick();
      }
    });
  }

  /**
   * Annotated so that subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    UsercenterFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields are reset, so the binding stops referring to the fragment
    // even while the rest of the method runs.
    this.target = null;

    // Only the fragment fields set in the constructor are reset here; the eight click-only views
    // never had a fragment field.
    target.mHeaderContainer = null;
    target.mUserAvatarCIV = null;
    target.mUserNameTV = null;
    target.mUserIDTV = null;
    target.mCollectionNumTV = null;
    target.mGoLoginTV = null;
    target.mCanUseMoneyTitleTV = null;
    target.mCanUseMoneyTV = null;
    target.mRefreshLayout = null;
    target.mTvVipStatus = null;
    target.mTvVipStatus1 = null;
    target.mMessageWTV = null;
    target.mVipValidTimeTV = null;
    target.mRlVipEndTimeContainer = null;
    target.mTvUserShare = null;

    // Each listener is an anonymous class that holds the fragment, so removing it and dropping the
    // view field releases that reference from both ends.
    view2131755340.setOnClickListener(null);
    view2131755340 = null;
    view2131755348.setOnClickListener(null);
    view2131755348 = null;
    view2131755358.setOnClickListener(null);
    view2131755358 = null;
    view2131755343.setOnClickListener(null);
    view2131755343 = null;
    view2131755361.setOnClickListener(null);
    view2131755361 = null;
    view2131755352.setOnClickListener(null);
    view2131755352 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
    view2131755356.setOnClickListener(null);
    view2131755356 = null;
    view2131755359.setOnClickListener(null);
    view2131755359 = null;
    view2131755172.setOnClickListener(null);
    view2131755172 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
    view2131755360.setOnClickListener(null);
    view2131755360 = null;
  }
}
