/*
 * Connects MyWalletActivity to its layout. It assigns the balance text view field and attaches
 * click listeners that call gotoApplyWithDraw and gotoWithDrawRecords. The clicked views are kept
 * so unbind can detach their listeners and clear the field. After unbind, the binding cannot be
 * used again.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View withdrawApplyView;

  private View withdrawRecordsView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent, and its message names the field or method.
    target.mTvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'mTvBalanceMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wtv_withdraw_apply, "method 'gotoApplyWithDraw'");
    withdrawApplyView = view;
    // The debouncing listener ignores clicks until it re-enables itself on a later main-thread
    // turn, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoApplyWithDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtv_withdraw_records, "method 'gotoWithDrawRecords'");
    withdrawRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoWithDrawRecords();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalanceMoney = null;

    withdrawApplyView.setOnClickListener(null);
    withdrawApplyView = null;
    withdrawRecordsView.setOnClickListener(null);
    withdrawRecordsView = null;
  }
}
