// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.module.hasLook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts a HasLookFragment's tab strip and pager into its fields from the root view it is given, and
 * clears them on unbind. Both views are required and type-checked.
 */
public class HasLookFragment_ViewBinding implements Unbinder {
  private HasLookFragment target;

  @UiThread
  public HasLookFragment_ViewBinding(HasLookFragment target, View source) {
    this.target = target;

    // Throws at once if the tabs id is missing or is not a TabLayout; the quoted text names mTabs
    // in that error.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasLookFragment target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
  }
}
