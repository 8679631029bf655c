/*
 * Connects the three buttons of ShareIntroduceActivity to its click handlers and undoes that link
 * on unbind. The one-argument constructor searches the window's decor view. Each lookup throws if
 * the layout lacks the id. Each handler is wrapped in a Butter Knife debouncing listener, which
 * drops further clicks until the pending one has run.
 */
package com.welnotor.loveandroid.module.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class ShareIntroduceActivity_ViewBinding implements Unbinder {
  private ShareIntroduceActivity target;

  /**
   * Views are kept only so unbind can remove their listeners.
   */
  private View howMakeMoneyView;
  private View myCommissionView;
  private View shareToMakeMoneyView;

  @UiThread
  public ShareIntroduceActivity_ViewBinding(ShareIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareIntroduceActivity_ViewBinding(final ShareIntroduceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_how_make_money, "method 'onHowMakeMoney'");
    howMakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowMakeMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_commission, "method 'onMyCommissionClick'");
    myCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyCommissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_makemoney, "method 'onShareToMakeMoney'");
    shareToMakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToMakeMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous listeners that reference the activity, so the
    // views no longer keep it reachable through them.
    howMakeMoneyView.setOnClickListener(null);
    howMakeMoneyView = null;
    myCommissionView.setOnClickListener(null);
    myCommissionView = null;
    shareToMakeMoneyView.setOnClickListener(null);
    shareToMakeMoneyView = null;
  }
}
