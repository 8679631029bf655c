/*
 * Wires PhoneLoginActivity to its layout. Each view is looked up by id under the source view and
 * assigned to the matching activity field. The clickable views get debounced listeners that call
 * the activity's handlers, and each clicked view is kept in a field so unbind can detach it later.
 * unbind clears every field and listener and may run only once.
 */
package com.welnotor.loveandroid.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    private PhoneLoginActivity target;

    private View view2131755522;
    private View view2131755525;
    private View view2131755526;
    private View view2131755206;
    private View view2131755210;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of the wrong type makes the lookup throw. The quoted text
        // names the field in that error.
        target.mMobileET = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileET'", EditText.class);
        target.mCheckCodeET = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mCheckCodeET'", EditText.class);
        // One lookup serves both the button field and its click handler.
        view = Utils.findRequiredView(source, R.id.btn_send_check_code, "field 'mSendCheckCodeBTN' and method 'sendCheckCode'");
        target.mSendCheckCodeBTN = Utils.castView(view, R.id.btn_send_check_code, "field 'mSendCheckCodeBTN'", Button.class);
        view2131755522 = view;
        // The debouncing listener ignores a rapid second tap, so one tap sends at most one code
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCheckCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_protocol, "field 'mSelectProtocolIV' and method 'selectProtocol'");
        target.mSelectProtocolIV = Utils.castView(view, R.id.iv_select_protocol, "field 'mSelectProtocolIV'", ImageView.class);
        view2131755525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBTN' and method 'login'");
        target.mLoginBTN = Utils.castView(view, R.id.btn_login, "field 'mLoginBTN'", Button.class);
        view2131755210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // The protocol link and the clear icon have no activity fields. Only the view is kept, so
        // that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_user_login_protocol, "method 'goUserLoginProtocol'");
        view2131755526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goUserLoginProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearMobile'");
        view2131755206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearMobile();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginActivity target = this.target;
        // Calling unbind a second time throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code still touching them would
        // fail.
        target.mMobileET = null;
        target.mCheckCodeET = null;
        target.mSendCheckCodeBTN = null;
        target.mSelectProtocolIV = null;
        target.mLoginBTN = null;

        // Removing the listeners drops their references to the activity, and nulling the fields
        // releases the views.
        view2131755522.setOnClickListener(null);
        view2131755522 = null;
        view2131755525.setOnClickListener(null);
        view2131755525 = null;
        view2131755210.setOnClickListener(null);
        view2131755210 = null;
        view2131755526.setOnClickListener(null);
        view2131755526 = null;
        view2131755206.setOnClickListener(null);
        view2131755206 = null;
    }
}
