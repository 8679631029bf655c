/*
 * Shows one activity's detail and lets the user sign up for it or share it. The activity id comes
 * from the intent. Both the pull-to-refresh listener and initData request the detail through the
 * presenter, which answers through updateActivityDeatilView, loadFinish, onJoinSuccess and
 * onJoinError. The latest detail is kept in mData, and the sign-up and share actions need it
 * before doing anything.
 */
package com.welnotor.loveandroid.module.activity.detail.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.ActivityDetailVo;
import com.welnotor.loveandroid.entity.ActivityUserVo;
import com.welnotor.loveandroid.entity.ShareInfo;
import com.welnotor.loveandroid.entity.ShareVo;
import com.welnotor.loveandroid.event.ActivityEvent;
import com.welnotor.loveandroid.module.activity.detail.contract.ActivityDetailContract;
import com.welnotor.loveandroid.module.activity.detail.presenter.ActivityDetailPresenter;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.glide.CircleBorderTransform;
import com.welnotor.loveandroid.widget.popupwindow.SharePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 活动详情, 视图由 ActivityDetailActivity_ViewBinding 绑定
 */
@Route(path = "/sayxs/Activity/Detail")
public class ActivityDetailActivity extends BaseActivity implements ActivityDetailContract.View {

    SwipeRefreshLayout mRefreshLayout;
    ImageView mIvActivityCover;
    TextView mTvActivityName;
    TextView mTvActivityDuration;
    TextView mTvActivitySignedNum;
    TextView mTvActivityAddress;
    LinearLayout mLinearContainerSignedUser;
    TextView mTvActivityContent;
    TextView mTvActivitySignedStatus;
    View mViewMore;
    View mViewContainerMoreSignedUser;
    View mViewEmptySigneduserPlaceholder;
    /**
     * Slots for joined-user avatars. updateActivityDeatilView fills the first users.size() slots
     * and hides the rest.
     */
    ImageView[] mIvAvatars;

    /**
     * Read from the intent extra ACTIVITY_ID. It is reused for every detail and join request and
     * passed on to the joined-user list page.
     */
    private String mActivityId;
    /**
     * Null until the first detail arrives; signedActivity and shareActivity skip their action
     * while it is null.
     */
    private ActivityDetailVo mData;
    private ActivityDetailContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void initArgs() {
        // Null if the extra is missing; the value is passed on to the presenter as it is.
        mActivityId = getIntent().getStringExtra("ACTIVITY_ID");
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.activity_detail));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestActivityDetailData(mActivityId);
            }
        });
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initData() {
        mPresenter = new ActivityDetailPresenter(this, new BaseModel());
        mPresenter.requestActivityDetailData(mActivityId);
    }

    @Override
    public void updateActivityDeatilView(ActivityDetailVo data) {
        // Kept so the sign-up, share and status methods read the latest detail.
        mData = data;
        Glide.with(this).load(data.getCover()).centerCrop().into(mIvActivityCover);
        mTvActivityName.setText(data.getTitle());
        mTvActivityDuration.setText(getString(R.string.activity_joined_time_fomat, data.getActivityTime()));
        mTvActivitySignedNum.setText(getString(R.string.activity_joined_num_format, data.getJoinsNum()));
        mTvActivityAddress.setText(data.getAddress());
        mTvActivityContent.setText(data.getDescription());

        // 最多显示 6 个报名用户头像, 多余的位置隐藏
        List<ActivityUserVo> users = data.getJoinedUserList();
        // A null list counts as no users. With 3 users and six slots, slots 0 to 2 show avatars
        // and slots 3 to 5 are hidden.
        int count = users == null ? 0 : users.size();
        for (int i = 0; i < mIvAvatars.length; i++) {
            if (i < count) {
                mIvAvatars[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(users.get(i).getAvatar())
                        .bitmapTransform(new CircleBorderTransform(this))
                        .into(mIvAvatars[i]);
            } else {
                mIvAvatars[i].setVisibility(View.GONE);
            }
        }
        // With no users only the empty placeholder shows. Otherwise the placeholder hides and the
        // more link and its container show.
        mViewEmptySigneduserPlaceholder.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        mViewMore.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mViewContainerMoreSignedUser.setVisibility(count == 0 ? View.GONE : View.VISIBLE);

        updateSignedStatus();
    }

    /**
     * 报名按钮: 已结束 / 已报名 / 立即报名
     */
    private void updateSignedStatus() {
        boolean canJoin = false;
        // Status 2 is checked before hasJoined, so a user who joined a status-2 activity still
        // sees the finished text.
        if (mData.getActivityStatus() == 2) {
            mTvActivitySignedStatus.setText(R.string.activity_finished);
        } else if (mData.isHasJoined()) {
            mTvActivitySignedStatus.setText(R.string.activity_signed);
        } else {
            mTvActivitySignedStatus.setText(R.string.activity_sign_up);
            canJoin = true;
        }
        // Only the sign-up state gets the pink background; the finished and joined states both use
        // gray.
        mTvActivitySignedStatus.setBackgroundColor(ContextCompat.getColor(this, canJoin ? R.color.pink : R.color.text_gray));
    }

    @Override
    public void loadFinish() {
        // Stops the spinner started in initView, by pull-to-refresh or by onJoinSuccess.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onJoinSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        updateSignedStatus();
        // 重新加载详情以刷新报名人数和头像, 并通知活动列表刷新
        mRefreshLayout.setRefreshing(true);
        // The reload goes through updateActivityDeatilView, which replaces mData and recomputes
        // the button from the new detail.
        mPresenter.requestActivityDetailData(mActivityId);
        EventBus.getDefault().post(new ActivityEvent());
    }

    @Override
    public void onJoinError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 查看全部报名用户
     */
    void checkMoreUser() {
        // Opens the joined-user list route with the same ACTIVITY_ID extra key this page reads.
        ARouter.getInstance()
                .build("/sayxs/Activity/user")
                .withString("ACTIVITY_ID", mActivityId)
                .navigation();
    }

    /**
     * 立即报名, 未登录时先去登录
     */
    void signedActivity() {
        // TextUtils.isEmpty treats a null token as empty, so both cases route to the login page.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/WechatActivity");
        } else if (mData != null && !mData.isHasJoined() && mData.getActivityStatus() != 2) {
            mPresenter.requestJoinActivity(mActivityId);
        }
    }

    /**
     * 分享活动, 未登录时先去登录
     */
    void shareActivity() {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/WechatActivity");
        } else if (mData != null && mData.getShareData() != null) {
            ShareVo shareVo = mData.getShareData();
            ShareInfo shareInfo = shareVo.getShareInfo();
            if (shareInfo != null) {
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
                // The token is appended as a query, e.g. link L and token T give L?share_token=T.
                sharePopupWindow.bindShareData(shareInfo.getTitle(),
                        shareInfo.getDescription(),
                        shareInfo.getImg(),
                        shareInfo.getLink() + "?share_token=" + shareVo.getShareToken());
                sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            }
        }
    }
}
