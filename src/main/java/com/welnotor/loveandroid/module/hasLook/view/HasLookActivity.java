/*
 * Hosts the watched-video content: initView places a HasLookFragment into fl_content and initData
 * sets the page title.
 */
package com.welnotor.loveandroid.module.hasLook.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

/**
 * 描述：已看视频界面
 */

@Route(path = "/sayxs/HasLookVideoActivity")
public class HasLookActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_has_look;
    }

    @Override
    protected void initView(View contentView) {

        HasLookFragment hasLookFragment = new HasLookFragment();
        // replace swaps out any fragment already in fl_content. commitAllowingStateLoss lets the
        // commit go through even after the activity state is saved, though it is then lost on
        // restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, hasLookFragment, HasLookFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

        setPageTitle(getString(R.string.has_look_video));
    }
}
