// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds EditUsernameActivity's username field and the clear icon's click handler from a view tree;
 * unbind undoes both.
 */
public class EditUsernameActivity_ViewBinding implements Unbinder {
  private EditUsernameActivity target;

  /**
   * Keeps the clear icon view so unbind can detach its listener.
   */
  private View view2131558570;

  @UiThread
  public EditUsernameActivity_ViewBinding(EditUsernameActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUsernameActivity_ViewBinding(final EditUsernameActivity target, View source) {
    this.target = target;

    View view;
    target.mUsernameET = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUsernameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    view2131558570 = view;
    // DebouncingOnClickListener forwards the tap to clear() and filters out taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUsernameActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameET = null;

    view2131558570.setOnClickListener(null);
    view2131558570 = null;
  }
}
