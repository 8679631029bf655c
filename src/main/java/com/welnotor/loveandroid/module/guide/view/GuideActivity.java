/*
 * Runs an app version check, then either goes straight to the main screen or shows the guide
 * pager. The pager stays hidden until controlJump, the UpgradeContract.View callback, decides. A
 * stored has-opened flag sends the user to MainActivity; otherwise the guide is shown and the flag
 * is written.
 */
package com.welnotor.loveandroid.module.guide.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.module.usercenter.contract.UpgradeContract;
import com.welnotor.loveandroid.module.usercenter.presenter.UpgradePresenter;
import com.welnotor.loveandroid.util.UserUtils;

/**
 * 首页引导类
 */
@Route(path = "/sayxs/GuideActivity")
public class GuideActivity extends BaseActivity implements UpgradeContract.View {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private boolean mIsSupportBack;
    private UpgradeContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(View contentView) {
        // 隐藏TitleBar
        showTitleBar(false);
        // Hidden so nothing shows while the version check runs; showGuideView makes it visible.
        mViewPager.setVisibility(View.GONE);

        mPresenter = new UpgradePresenter(this, new BaseModel());
        mPresenter.checkAppVersion();
    }

    private void showGuideView() {
        // The flag is written as soon as the guide appears, not when its last page is reached.
        UserUtils.writeHasOpen();

        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(new GuideAdapter(this));
    }

    @Override
    protected void initData() {
    }


    //控制引导界面的显示和跳转
    @Override
    public void controlJump() {
        if (UserUtils.readHasOpen()) {
            goNextActivity("/sayxs/MainActivity");
            // Finishing keeps Back on the main screen from returning here.
            finish();
        } else {
            showGuideView();
        }
    }

}
