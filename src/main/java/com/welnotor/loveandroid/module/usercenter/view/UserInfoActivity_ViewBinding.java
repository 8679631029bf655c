/*
 * Connects UserInfoActivity to its layout. It finds the avatar image and the name row, stores them
 * in the activity's fields, and sets click listeners that call changeUserName and changeAvatar.
 * unbind clears the fields and listeners and may run only once.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View view2131755260;

  private View view2131755262;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarCIV = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mAvatarCIV'", CircleImageView.class);
    // The name row is both a bound field and a click target. It is found once as a plain View,
    // cast to WidgetTextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.wtv_change_user_name, "field 'mChangeUserNameWTV' and method 'changeUserName'");
    target.mChangeUserNameWTV = Utils.castView(view, R.id.wtv_change_user_name, "field 'mChangeUserNameWTV'", WidgetTextView.class);
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_avatar, "method 'changeAvatar'");
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Throws on a second call, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarCIV = null;
    target.mChangeUserNameWTV = null;

    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
  }
}
