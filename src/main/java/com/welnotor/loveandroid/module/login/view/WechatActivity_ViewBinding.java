/*
 * Binds WechatActivity to its layout. The two clickable views are looked up in the given hierarchy
 * and get debounced listeners that call wechatLogin and onPhoneLoginClick; unbind detaches those
 * listeners and drops the references.
 */
package com.welnotor.loveandroid.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class WechatActivity_ViewBinding implements Unbinder {
  private WechatActivity target;

  private View wechatLoginContainerView;

  private View phoneLoginView;

  @UiThread
  public WechatActivity_ViewBinding(WechatActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatActivity_ViewBinding(final WechatActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the id is absent; the quoted text names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.wechat_login_container, "method 'wechatLogin'");
    wechatLoginContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onPhoneLoginClick'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatLoginContainerView.setOnClickListener(null);
    wechatLoginContainerView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
