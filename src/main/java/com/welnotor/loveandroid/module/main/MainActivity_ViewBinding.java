/*
 * Binds MainActivity's ten view fields and wires the four tab containers to its click handlers.
 * unbind reverses both, clearing the fields in the activity and the listeners on the views. The
 * constructor must run before the activity reads any bound field, and unbind may run only once.
 */
package com.welnotor.loveandroid.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.widget.ContinuePlayView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeContainerView;

  private View discoveryContainerView;

  private View hasLookView;

  private View usercenterContainerView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the window's decor view is searched, covering the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.mHomeIV = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mHomeIV'", ImageView.class);
    target.mDiscoveryIV = Utils.findRequiredViewAsType(source, R.id.iv_discovery, "field 'mDiscoveryIV'", ImageView.class);
    target.mActivityIV = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mActivityIV'", ImageView.class);
    target.mUsercenterIV = Utils.findRequiredViewAsType(source, R.id.iv_usercenter, "field 'mUsercenterIV'", ImageView.class);
    target.mHomeTV = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mHomeTV'", TextView.class);
    target.mDiscoveryTV = Utils.findRequiredViewAsType(source, R.id.tv_discovery, "field 'mDiscoveryTV'", TextView.class);
    target.mActivityTV = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'mActivityTV'", TextView.class);
    target.mUsercenterTV = Utils.findRequiredViewAsType(source, R.id.tv_usercenter, "field 'mUsercenterTV'", TextView.class);
    target.mMessageView = Utils.findRequiredView(source, R.id.view_message, "field 'mMessageView'");
    target.mContinuePlayView = Utils.findRequiredViewAsType(source, R.id.layout_cpv, "field 'mContinuePlayView'", ContinuePlayView.class);
    // Container clicks map to tab indexes through the target's handlers: home 0, discovery 1,
    // has_look 2, user center 3. The debouncing listener ignores another tap that arrives before
    // the current one has been handled.
    view = Utils.findRequiredView(source, R.id.home_container, "method 'onHomeClick'");
    homeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.discovery_container, "method 'onDiscoveryClick'");
    discoveryContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscoveryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.has_look, "method 'onHasLookClick'");
    hasLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHasLookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_container, "method 'onUsercenterClick'");
    usercenterContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsercenterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the field resets after this.target is
    // cleared, which marks the binding as used.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's bound fields are null, which MainActivity's delayed prompt-hiding
    // task checks for.
    target.mHomeIV = null;
    target.mDiscoveryIV = null;
    target.mActivityIV = null;
    target.mUsercenterIV = null;
    target.mHomeTV = null;
    target.mDiscoveryTV = null;
    target.mActivityTV = null;
    target.mUsercenterTV = null;
    target.mMessageView = null;
    target.mContinuePlayView = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped,
    // and the view no longer points back at the activity.
    homeContainerView.setOnClickListener(null);
    homeContainerView = null;
    discoveryContainerView.setOnClickListener(null);
    discoveryContainerView = null;
    hasLookView.setOnClickListener(null);
    hasLookView = null;
    usercenterContainerView.setOnClickListener(null);
    usercenterContainerView = null;
  }
}
