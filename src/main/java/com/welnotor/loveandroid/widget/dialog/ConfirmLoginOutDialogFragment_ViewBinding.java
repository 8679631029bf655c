// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Routes the log-out dialog's cancel and confirm clicks to the fragment. No views are stored on
 * the fragment, so unbind only clears target and the two listeners.
 */
public class ConfirmLoginOutDialogFragment_ViewBinding implements Unbinder {
  private ConfirmLoginOutDialogFragment target;

  private View view2131493052;

  private View view2131493053;

  /**
   * source must be the dialog's inflated view, and both ids must exist in it or findRequiredView
   * throws.
   */
  @UiThread
  public ConfirmLoginOutDialogFragment_ViewBinding(final ConfirmLoginOutDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131493052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view2131493053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target here is the field itself, and a second unbind throws because it is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The listeners are removed so clicks stop reaching the fragment.
    view2131493052.setOnClickListener(null);
    view2131493052 = null;
    view2131493053.setOnClickListener(null);
    view2131493053 = null;
  }
}
