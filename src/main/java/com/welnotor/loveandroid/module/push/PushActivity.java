/*
 * Registers a routed activity at path /sayxs/PushActivity whose layout hook returns null and whose
 * view and data setup hooks do nothing.
 */
package com.welnotor.loveandroid.module.push;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

@Route(path = "/sayxs/PushActivity")
public class PushActivity extends BaseActivity {
    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData() {

    }
}
