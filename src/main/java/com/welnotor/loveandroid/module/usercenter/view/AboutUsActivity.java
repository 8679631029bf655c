/*
 * Supplies BaseActivity with the about page layout, then fills in the page title and the installed
 * version name prefixed with "V". It loads no data.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.util.VersionUtils;

/**
 * Static page with the app name and version.
 */
@Route(path = "/sayxs/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(View view) {
        // VersionUtils returns an empty string when no version name is found, so the label then
        // reads just "V".
        setPageTitle(getString(R.string.about_us));
        ((TextView) view.findViewById(R.id.tv_version)).setText("V" + VersionUtils.getVersionName(this));
    }

    @Override
    protected void initData() {

    }
}
