/*
 * Shows a static page explaining how sharing earns money, with three buttons that route elsewhere
 * through ARouter. Butter Knife binds the clicks to the three handlers. The earning-rules link
 * opens a web page, the commission button picks its target by whether a user token is stored, and
 * the share button opens the course list in its recommended-courses mode.
 */
package com.welnotor.loveandroid.module.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.module.course.view.CourseFragment;
import com.welnotor.loveandroid.util.UserUtils;

/**
 * Registers the activity under this ARouter path so other screens can open it by path.
 */
@Route(path = "/sayxs/ShareIntroduceActivity")
public class ShareIntroduceActivity extends BaseActivity {
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_shareinstruct;
    }

    @Override
    protected void initView(View view) {
        showTitleBar(true);
        setPageTitle(getString(R.string.how_to_makemoney));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_how_make_money)
    public void onHowMakeMoney() {
        ARouter.getInstance().build("/sayxs/WebActivity")
                .withString("H5_URL", "https://wap.app.example/protocol/earning")
                .navigation();
    }

    @OnClick(R.id.btn_my_commission)
    public void onMyCommissionClick() {
        // An empty or missing token sends the user to the WechatActivity route instead of the
        // commission page.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/WechatActivity");
        } else {
            goNextActivity("/sayxs/MyCommissionActivity");
        }
    }

    @OnClick(R.id.btn_share_to_makemoney)
    public void onShareToMakeMoney() {
        Bundle bundle = new Bundle();
        // The page type makes the course screen list more recommended courses.
        bundle.putInt("COURSE_PAGE_TYPE", CourseFragment.PAGE_TYPE_MORE_RECOMMAND_COURSES);
        goNextActivity("/sayxs/CourseActivity", bundle);
    }


}
