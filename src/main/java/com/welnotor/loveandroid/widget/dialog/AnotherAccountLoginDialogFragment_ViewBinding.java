// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the dialog's content and confirm text views and routes confirm and cancel clicks to the
 * fragment; unbind reverses both.
 */
public class AnotherAccountLoginDialogFragment_ViewBinding implements Unbinder {
  private AnotherAccountLoginDialogFragment target;

  private View view2131493053;

  private View view2131493052;

  /**
   * There is no single-argument constructor, so the caller must pass the inflated dialog view as
   * source.
   */
  @UiThread
  public AnotherAccountLoginDialogFragment_ViewBinding(final AnotherAccountLoginDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTV'", TextView.class);
    // One lookup serves both the mConfirmTV field and the onConfirmClick listener; castView checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTV' and method 'onConfirmClick'");
    target.mConfirmTV = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    view2131493053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // The cancel view is wired for clicks only and gets no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131493052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnotherAccountLoginDialogFragment target = this.target;
    // Calling unbind twice throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTV = null;
    target.mConfirmTV = null;

    // Detaching the listeners stops clicks from reaching the fragment after unbind.
    view2131493053.setOnClickListener(null);
    view2131493053 = null;
    view2131493052.setOnClickListener(null);
    view2131493052 = null;
  }
}
