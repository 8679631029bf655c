/*
 * Connects SupplyUserInfoActivity to its layout. The constructor looks up the avatar image and the
 * name field by id, assigns them to the activity's fields, and attaches click listeners that call
 * changeAvatar and confirm. unbind reverses this by clearing the fields and listeners, so the
 * views no longer refer to the activity.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SupplyUserInfoActivity_ViewBinding implements Unbinder {
  private SupplyUserInfoActivity target;

  private View view2131755257;

  private View view2131755259;

  @UiThread
  public SupplyUserInfoActivity_ViewBinding(SupplyUserInfoActivity target) {
    // With no explicit source view, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyUserInfoActivity_ViewBinding(final SupplyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatarCIV = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mAvatarCIV'", CircleImageView.class);
    target.mUsernameET = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUsernameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.avatar_container, "method 'changeAvatar'");
    view2131755257 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // changeAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyUserInfoActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarCIV = null;
    target.mUsernameET = null;

    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
  }
}
