/*
 * Supplies a layout and page title to the base activity under a route path; it loads no data and
 * handles no input.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

@Route(path = "/sayxs/AutoFixActivity")
public class AutoFixActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_auto_fix;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.auto_fix));
    }

    /**
     * Left empty, so the screen shows only its static layout.
     */
    @Override
    protected void initData() {

    }
}
