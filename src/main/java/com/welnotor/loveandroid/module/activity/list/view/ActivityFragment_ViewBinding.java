// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.module.activity.list.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an ActivityFragment to the views under the root it is given, using Butter Knife. The
 * constructor puts the tab strip and the pager into the fragment's fields and makes a click on the
 * title-bar icon call checkMyJoinedActivity. unbind clears both fields and the click listener, and
 * it may run only once. The binder keeps the fragment and the clicked view until then.
 */
public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  /**
   * Holds the clicked view so unbind can remove the listener it set.
   */
  private View view2131493083;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if source has no view with this id or the view has another type;
    // the quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_activity_mine, "method 'checkMyJoinedActivity'");
    view2131493083 = view;
    // Butter Knife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so checkMyJoinedActivity does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyJoinedActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // Because target is set to null below, a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener stops its anonymous class from keeping the fragment reachable through
    // the view.
    view2131493083.setOnClickListener(null);
    view2131493083 = null;
  }
}
