/*
 * Connects PaySelectDialogFragment to its layout. The constructor assigns the two radio icons to
 * the fragment's fields and attaches debouncing click listeners to six views. Each icon and its
 * container go to the matching selection handler, and the cancel and confirm labels go to their
 * own handlers. Every listener view is kept in a field so unbind can detach it and drop the
 * reference. unbind works once per instance.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class PaySelectDialogFragment_ViewBinding implements Unbinder {

    private PaySelectDialogFragment target;

    /**
     * One field per clickable view. unbind dereferences all six, and the constructor assigns each
     * of them.
     */
    private View view2131755312;

    private View view2131755314;

    private View view2131755306;

    private View view2131755307;

    private View view2131755311;

    private View view2131755313;

    @UiThread
    public PaySelectDialogFragment_ViewBinding(PaySelectDialogFragment target, View source) {
        this.target = target;
        // The icon lookup feeds both the fragment's field and the click listener, so the same view
        // serves both purposes.
        View view = Utils.findRequiredView(source, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV' and method 'onAlipaySelect'");
        target.mAlipaySelectOptionIV = Utils.castView(view, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV'", ImageView.class);
        view2131755312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlipaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV' and method 'onWechatPaySelect'");
        target.mWechatPaySelectOptionIV = Utils.castView(view, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV'", ImageView.class);
        view2131755314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatPaySelect();
            }
        });
        // The cancel and confirm labels are not fields of the fragment. They are looked up only to
        // attach click listeners.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        view2131755306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        view2131755307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        // The container is sent to the same handler as its icon, so a tap on either selects the
        // same option.
        view = Utils.findRequiredView(source, R.id.ll_alipay_select_container, "method 'onAlipaySelect'");
        view2131755311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAlipaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay_select_container, "method 'onWechatPaySelect'");
        view2131755313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatPaySelect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySelectDialogFragment target = this.target;
        // Throws on a second call. Clearing target first means the resets below happen only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two icons are fields of the fragment, so only they are nulled there.
        target.mAlipaySelectOptionIV = null;
        target.mWechatPaySelectOptionIV = null;

        // Each listener is detached before its reference is dropped. Once unbound, taps no longer
        // reach the fragment.
        view2131755312.setOnClickListener(null);
        view2131755312 = null;
        view2131755314.setOnClickListener(null);
        view2131755314 = null;
        view2131755306.setOnClickListener(null);
        view2131755306 = null;
        view2131755307.setOnClickListener(null);
        view2131755307 = null;
        view2131755311.setOnClickListener(null);
        view2131755311 = null;
        view2131755313.setOnClickListener(null);
        view2131755313 = null;
    }
}
