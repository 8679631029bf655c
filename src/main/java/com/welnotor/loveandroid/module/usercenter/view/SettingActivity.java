/*
 * Builds the settings screen. It shows the app version and cache size, clears the cache on tap,
 * forwards version checks to an upgrade presenter, opens the about page, and logs the user out.
 * The logout button is visible only when a user token is stored. Confirming the logout dialog
 * clears the push alias, the token and the saved user, then returns RESULT_OK and closes.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.module.usercenter.contract.UpgradeContract;
import com.welnotor.loveandroid.module.usercenter.presenter.UpgradePresenter;
import com.welnotor.loveandroid.util.CacheUtils;
import com.welnotor.loveandroid.util.UmengPushUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.util.VersionUtils;
import com.welnotor.loveandroid.widget.dialog.ConfirmLoginOutDialogFragment;
import com.welnotor.loveandroid.widget.textview.WidgetTextView;

@Route(path = "/sayxs/SettingActivity")
public class SettingActivity extends BaseActivity implements UpgradeContract.View {

    @BindView(R.id.wtv_version)
    WidgetTextView mVersionWTV;

    @BindView(R.id.wtv_about_us)
    WidgetTextView mAboutusWTV;

    @BindView(R.id.btn_login_out)
    Button mBtnLoginout;

    @BindView(R.id.wtv_cache)
    WidgetTextView mCacheWTV;

    private UpgradeContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.setting));
    }

    @Override
    protected void initData() {
        String token = UserUtils.readUserToken();
        // An empty or missing token hides the logout button, so a user who is not logged in cannot
        // open the logout dialog.
        if (TextUtils.isEmpty(token)) {
            mBtnLoginout.setVisibility(View.GONE);
        } else {
            mBtnLoginout.setVisibility(View.VISIBLE);
        }

        mVersionWTV.setText("V" + VersionUtils.getVersionName(this));

        // A failure while measuring the cache is only logged, and the cache label keeps its layout
        // default.
        try {
            mCacheWTV.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCacheWTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cache is deleted on a background thread. The label and toast below are set
                // on the main thread right after the thread starts, without waiting for it to
                // finish.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CacheUtils.clearAllCache(SettingActivity.this);
                    }
                }).start();

                mCacheWTV.setText(R.string.empty_cache);
                Toast.makeText(SettingActivity.this, R.string.clear_cache_success, Toast.LENGTH_SHORT).show();
            }
        });

        mPresenter = new UpgradePresenter(this, new BaseModel());
    }

    @OnClick(R.id.wtv_check_version)
    public void checkAppVersion() {
        mPresenter.checkAppVersion();
    }


    @OnClick(R.id.wtv_about_us)
    public void onAboutUsClick() {
        goNextActivity("/sayxs/AboutUsActivity");
    }

    @OnClick(R.id.btn_login_out)
    public void onLoginOut() {
        // 确定是否退出登录
        ConfirmLoginOutDialogFragment
                .newInstance()
                .setOnConfirmListener(new ConfirmLoginOutDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        UmengPushUtils.clearUmengPushAlias();
                        // The token is reset to an empty string, the same state initData treats as
                        // logged out, and the stored user is replaced by a blank AppUser.
                        UserUtils.writeUserToken("");
                        UserUtils.writeAppUser(new AppUser());
                        // Hands RESULT_OK back to the activity that started this one for a result.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .show(getSupportFragmentManager(),
                        ConfirmLoginOutDialogFragment.class.getSimpleName());
    }

    @Override
    public void controlJump() {

    }
}
