// Generated code from Butter Knife. Do not modify!
package com.welnotor.loveandroid.module.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welnotor.loveandroid.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the membership fragment's refresh layout, its renew button and two tip texts, and routes
 * renew-button clicks to onPayClick.
 */
public class ReadMeetingMemberFragment_ViewBinding implements Unbinder {
  private ReadMeetingMemberFragment target;

  /**
   * Keeps the renew button so that unbind can detach the listener set here.
   */
  private View view2131493067;

  /**
   * Only the form that takes an explicit root view exists; the caller passes the fragment's
   * inflated view.
   */
  @UiThread
  public ReadMeetingMemberFragment_ViewBinding(final ReadMeetingMemberFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Fetched untyped first, so the same view can be cast into the button field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_member_renew, "field 'mMemberRenewBTN' and method 'onPayClick'");
    target.mMemberRenewBTN = Utils.castView(view, R.id.btn_member_renew, "field 'mMemberRenewBTN'", Button.class);
    view2131493067 = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before the first one is
    // handled, so a quick double tap calls onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.mTvMemberTips = Utils.findRequiredViewAsType(source, R.id.tv_member_tips, "field 'mTvMemberTips'", TextView.class);
    target.mRemainTimeTipsTV = Utils.findRequiredViewAsType(source, R.id.tv_remain_time_tips, "field 'mRemainTimeTipsTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMeetingMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mMemberRenewBTN = null;
    target.mTvMemberTips = null;
    target.mRemainTimeTipsTV = null;

    // The listener captures the target fragment. Clearing it stops the button from keeping the
    // unbound fragment reachable.
    view2131493067.setOnClickListener(null);
    view2131493067 = null;
  }
}
