/*
 * Registers an activity at the /sayxs/PushActivity route whose getLayoutId returns null and whose
 * initView and initData do nothing, so anything it shows comes from BaseActivity.
 */
package com.welnotor.loveandroid.module.message.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

/**
 * 消息推送页面
 */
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
