/*
 * Connects WithDrawActivity to its layout. The balance text, the four input fields and the
 * withdraw button are assigned to the activity's fields, and a click on the button calls withdraw.
 * unbind clears all of those fields and the click listener, and it may be called only once.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View btnWithdrawView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    target.mTvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'mTvBalanceMoney'", TextView.class);
    // The input fields are looked up and cast as TextView, so the activity's fields only need that
    // type.
    target.mEtPayeeName = Utils.findRequiredViewAsType(source, R.id.et_payee_name, "field 'mEtPayeeName'", TextView.class);
    target.mEtZhifubaoAccount = Utils.findRequiredViewAsType(source, R.id.et_zhifubao_account, "field 'mEtZhifubaoAccount'", TextView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'mEtPhoneNum'", TextView.class);
    target.mEtWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'mEtWithDrawMoney'", TextView.class);
    View view;
    // One id serves both a field and a click handler, so the view is found once and then cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithDraw' and method 'withdraw'");
    target.mBtnWithDraw = Utils.castView(view, R.id.btn_withdraw, "field 'mBtnWithDraw'", Button.class);
    btnWithdrawView = view;
    // Clicks go through a debouncing listener, so a rapid double tap produces one withdraw call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated call fails at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.mTvBalanceMoney = null;
    target.mEtPayeeName = null;
    target.mEtZhifubaoAccount = null;
    target.mEtPhoneNum = null;
    target.mEtWithDrawMoney = null;
    target.mBtnWithDraw = null;

    // Detaching the listener drops the activity reference held through the button.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
