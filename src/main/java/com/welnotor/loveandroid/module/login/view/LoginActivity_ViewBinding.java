/*
 * Binds LoginActivity's inputs and buttons and sends six clickable views to its handler methods,
 * using Butter Knife's binding helpers. Five views are stored in the activity's fields, and three
 * others only get click listeners. Each clickable view is also kept in a field here so unbind can
 * detach its listener. unbind clears every reference this class set, so it may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;

    private View viewSendCheckCode;
    private View viewSelectProtocol;
    private View viewLogin;
    private View viewUserLoginProtocol;
    private View viewClearMobile;
    private View viewWechatLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The text fields get no listener, so only the target's fields are set and nothing is kept
        // here for them.
        target.mMobileET = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileET'", EditText.class);
        target.mCheckCodeET = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mCheckCodeET'", EditText.class);
        // A view that has both a field and a method is looked up once and then cast, so the field
        // and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_send_check_code, "field 'mSendCheckCodeBTN' and method 'sendCheckCode'");
        target.mSendCheckCodeBTN = Utils.castView(view, R.id.btn_send_check_code, "field 'mSendCheckCodeBTN'", Button.class);
        viewSendCheckCode = view;
        // The debouncing listener filters rapid repeat taps, so a double tap does not send two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCheckCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_protocol, "field 'mSelectProtocolIV' and method 'selectProtocol'");
        target.mSelectProtocolIV = Utils.castView(view, R.id.iv_select_protocol, "field 'mSelectProtocolIV'", ImageView.class);
        viewSelectProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBTN' and method 'login'");
        target.mLoginBTN = Utils.castView(view, R.id.btn_login, "field 'mLoginBTN'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });

        // These three views have a handler but no field in LoginActivity, so only the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.tv_user_login_protocol, "method 'goUserLoginProtocol'");
        viewUserLoginProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goUserLoginProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearMobile'");
        viewClearMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_login_container, "method 'wechatLogin'");
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the target's fields lets go of its views.
        target.mMobileET = null;
        target.mCheckCodeET = null;
        target.mSendCheckCodeBTN = null;
        target.mSelectProtocolIV = null;
        target.mLoginBTN = null;

        // The listeners are removed so the views no longer hold the anonymous listeners, each of
        // which refers to the activity.
        viewSendCheckCode.setOnClickListener(null);
        viewSendCheckCode = null;
        viewSelectProtocol.setOnClickListener(null);
        viewSelectProtocol = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewUserLoginProtocol.setOnClickListener(null);
        viewUserLoginProtocol = null;
        viewClearMobile.setOnClickListener(null);
        viewClearMobile = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
    }
}
