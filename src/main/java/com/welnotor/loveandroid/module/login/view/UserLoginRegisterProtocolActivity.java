/*
 * Displays the user login and registration agreement. The layout holds the content, initView only
 * sets the page title, and initData loads nothing. PhoneLoginActivity opens it by this route path
 * from its protocol link.
 */
package com.welnotor.loveandroid.module.login.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

/**
 * 用户登录注册协议
 */
@Route(path = "/sayxs/UserLoginRegisterProtocolActivity")
public class UserLoginRegisterProtocolActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_user_login_register_protocol;
    }

    @Override
    protected void initView(View rootView) {
        setPageTitle(getString(R.string.user_protocol));
    }

    @Override
    protected void initData() {

    }
}
