/*
 * Reuses the phone-login screen, with its inputs, validation and countdown, to bind a phone to the
 * logged-in account. Only the title and button text change. The login button calls bindPhone
 * instead of loginByPhone. Success shows a toast and closes the screen. Any error also resets the
 * code countdown so a new code can be requested at once.
 */
package com.welnotor.loveandroid.module.login.view;

import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;

/**
 * 绑定手机号
 */
@Route(path = "/sayxs/BindPhoneActivity")
public class BindPhoneActivity extends PhoneLoginActivity {

    @Override
    protected void initView(View rootView) {
        // Calls the parent first, which sets up the watchers and a title, and then replaces the
        // title and button text.
        super.initView(rootView);
        showTitleBarLine(true);
        setPageTitle(getString(R.string.phone_bind_title));
        mLoginBTN.setText(R.string.bind_phone);
    }

    @Override
    public void login() {
        // mMobile and mCode are kept current by the parent's text watchers.
        mLoginPresenter.bindPhone(mMobile, mCode);
    }

    @Override
    public void bindPhoneSuccess() {
        Toast.makeText(this, R.string.bind_phone_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mSendCheckCodeBTN.setEnabled(true);
        mSendCheckCodeBTN.setText(R.string.get_check_code);
        // Setting this back to 60 puts the screen back to idle: validMobileAndCode treats any
        // lower value as a countdown in progress. Removing the pending message stops the handler
        // from ticking it down again.
        currentTime = 60;
        if (null != mCheckCodeCountDownHandler) {
            mCheckCodeCountDownHandler.removeMessages(COUNT_DOWN_MESSAGE_TYPE);
        }
    }
}
