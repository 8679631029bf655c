// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.module.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.widget.textview.WidgetTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects SettingActivity's version, about-us, cache and log-out views and routes three clicks:
 * about-us, log-out and check-version. unbind clears the four fields and detaches the three
 * listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The three view fields keep the clickable views so unbind can reach them, including the
   * check-version row, which has no field on the target.
   */
  private View view2131558575;

  private View view2131558576;

  private View view2131558573;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the decor view, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mVersionWTV = Utils.findRequiredViewAsType(source, R.id.wtv_version, "field 'mVersionWTV'", WidgetTextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a WidgetTextView.
    view = Utils.findRequiredView(source, R.id.wtv_about_us, "field 'mAboutusWTV' and method 'onAboutUsClick'");
    target.mAboutusWTV = Utils.castView(view, R.id.wtv_about_us, "field 'mAboutusWTV'", WidgetTextView.class);
    view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginout' and method 'onLoginOut'");
    target.mBtnLoginout = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginout'", Button.class);
    view2131558576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOut();
      }
    });
    target.mCacheWTV = Utils.findRequiredViewAsType(source, R.id.wtv_cache, "field 'mCacheWTV'", WidgetTextView.class);
    // The check-version row is only wired for clicks, and the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.wtv_check_version, "method 'checkAppVersion'");
    view2131558573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAppVersion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reaching here twice throws, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionWTV = null;
    target.mAboutusWTV = null;
    target.mBtnLoginout = null;
    target.mCacheWTV = null;

    // Listeners are removed so the views no longer call into the detached activity.
    view2131558575.setOnClickListener(null);
    view2131558575 = null;
    view2131558576.setOnClickListener(null);
    view2131558576 = null;
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
  }
}
