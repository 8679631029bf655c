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
 * Binds the upgrade dialog's title and close views and routes three clicks: the close icon and the
 * ll_dialog_layer view both call onCancelClick, and confirm calls onConfirmClick.
 */
public class UpgradeDialogFragment_ViewBinding implements Unbinder {
  private UpgradeDialogFragment target;

  private View view2131493055;

  private View view2131493061;

  private View view2131493053;

  @UiThread
  public UpgradeDialogFragment_ViewBinding(final UpgradeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    // mCancelTV accepts a plain View, so the found view is assigned without castView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCancelTV' and method 'onCancelClick'");
    target.mCancelTV = view;
    view2131493055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // Taps on the ll_dialog_layer view cancel through the same handler as the close icon.
    view = Utils.findRequiredView(source, R.id.ll_dialog_layer, "method 'onCancelClick'");
    view2131493061 = view;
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
    UpgradeDialogFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mCancelTV = null;

    // All three listeners are removed, including the two that share onCancelClick.
    view2131493055.setOnClickListener(null);
    view2131493055 = null;
    view2131493061.setOnClickListener(null);
    view2131493061 = null;
    view2131493053.setOnClickListener(null);
    view2131493053 = null;
  }
}
