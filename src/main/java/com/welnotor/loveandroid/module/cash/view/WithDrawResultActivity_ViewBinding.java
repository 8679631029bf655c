/*
 * Binds a WithDrawResultActivity's three text views and its finish button from a view tree, and
 * later releases them. The one-argument constructor searches the window's decor view; the
 * two-argument one finds each view by id, failing if one is missing or of the wrong type. It wires
 * the button to onFinishClick through a debouncing listener, and unbind undoes all of this.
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

public class WithDrawResultActivity_ViewBinding implements Unbinder {
  private WithDrawResultActivity target;

  private View view2131755278;

  @UiThread
  public WithDrawResultActivity_ViewBinding(WithDrawResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawResultActivity_ViewBinding(final WithDrawResultActivity target, View source) {
    this.target = target;

    target.mEstimatePayTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_estimate_pay_time, "field 'mEstimatePayTimeTV'", TextView.class);
    target.mAlipayAccountTV = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'mAlipayAccountTV'", TextView.class);
    target.mWithdrawMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mWithdrawMoneyTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinishClick'");
    // Kept so unbind can remove the listener from the same view.
    view2131755278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawResultActivity target = this.target;
    // unbind can run only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEstimatePayTimeTV = null;
    target.mAlipayAccountTV = null;
    target.mWithdrawMoneyTV = null;

    view2131755278.setOnClickListener(null);
    view2131755278 = null;
  }
}
