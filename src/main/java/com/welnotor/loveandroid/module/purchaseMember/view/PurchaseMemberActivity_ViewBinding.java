// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.module.purchaseMember.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the purchase screen's list and refresh layout into the activity, and clears both on
 * unbind.
 */
public class PurchaseMemberActivity_ViewBinding implements Unbinder {
  private PurchaseMemberActivity target;

  @UiThread
  public PurchaseMemberActivity_ViewBinding(PurchaseMemberActivity target) {
    // Searches from the decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseMemberActivity_ViewBinding(PurchaseMemberActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, so the layout must provide
    // both ids with these types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseMemberActivity target = this.target;
    // A repeated unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
