// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.module.activity.mine.view;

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
 * Puts a MyActivityActivity's empty-state view, list and pull-to-refresh layout into its fields,
 * and clears them on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one searches any root the caller gives.
 */
public class MyActivityActivity_ViewBinding implements Unbinder {
  private MyActivityActivity target;

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target) {
    // The decor view holds the content view only after it has been set, so this constructor must
    // run after that step or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target, View source) {
    this.target = target;

    // The empty-state view is bound as a plain View with no type check, so any view with this id
    // is accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_activity_view, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityActivity target = this.target;
    // A second unbind call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
