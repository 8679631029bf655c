/*
 * Shows a topic's detail page. It reads a topic id from the launching intent, builds a
 * SubjectDetailPresenter with it, and asks that presenter for the topic detail on start and on
 * each pull-to-refresh. The presenter answers through updateSubjectDetailView, which keeps the
 * share payload and hands the topic to SubjectDetailAdapter, or through showErrorView; both stop
 * the refresh spinner. The toolbar's right image opens a share popup once a share payload has
 * arrived. Users with no stored token are sent to the /sayxs/WechatActivity route instead. The
 * activity listens on the default EventBus from initView until onDestroy and logs failed or
 * cancelled shares.
 */
package com.welnotor.loveandroid.module.subject.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.ShareInfo;
import com.welnotor.loveandroid.entity.ShareVo;
import com.welnotor.loveandroid.entity.TopicDetailVo;
import com.welnotor.loveandroid.module.subject.contract.SubjectContract;
import com.welnotor.loveandroid.module.subject.presenter.SubjectDetailPresenter;
import com.welnotor.loveandroid.module.subject.view.adapter.SubjectDetailAdapter;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.popupwindow.SharePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/sayxs/SubjectDetailActivity")
public class SubjectDetailActivity extends BaseActivity implements SubjectContract.View {
    /**
     * Null when the intent has no "TOPIC_ID" extra; it is passed to the presenter as it is.
     */
    private String mTopicId;
    private SubjectContract.Presenter mPresenter;
    private SubjectDetailAdapter mSubjectDetailAdapter;
    /**
     * Share payload from the last successful load; it stays null until then, so the share button
     * does nothing before the first load.
     */
    private ShareVo mShareVo;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview;
    }

    /**
     * initView passes mTopicId to the presenter, so the id has to be read before initView runs.
     */
    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mTopicId = bundle.getString("TOPIC_ID");
            }
        }
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.subject_detail));
        showRightRightImage(true);
        setRightImage(R.mipmap.ic_share_black);

        // Built before the refresh listener and the first load, because both of them call into it.
        mPresenter = new SubjectDetailPresenter(this, new BaseModel(), mTopicId);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    mPresenter.getTopicsDetail();
                }
            }
        });

        // Shows the spinner for the load started next. Both updateSubjectDetailView and
        // showErrorView turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getTopicsDetail();

        // The adapter gets the same presenter, so the header's collection toggle reports through
        // it.
        mSubjectDetailAdapter = new SubjectDetailAdapter(SubjectDetailActivity.this, mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SubjectDetailActivity.this));
        mRecyclerView.setAdapter(mSubjectDetailAdapter);

        // Paired with unregister in onDestroy; without this registration onShareResult never
        // receives share events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An empty token routes away without sharing. Otherwise the popup gets the share title,
     * description, image and link, with the share token appended as a query: link /t with token
     * abc becomes /t?share_token=abc.
     */
    @Override
    protected void onRightClick() {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/WechatActivity");
        } else {
            if (mShareVo != null) {
                ShareInfo shareInfo = mShareVo.getShareInfo();
                if (shareInfo != null) {
                    SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
                    sharePopupWindow.bindShareData(shareInfo.getTitle(),
                            shareInfo.getDescription(),
                            shareInfo.getImg(),
                            shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken());
                    // Runs on a click of any share type, whatever shareType is, and reports the
                    // share token to the presenter.
                    sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
                        @Override
                        public void onShareClick(int shareType) {
                            if (mShareVo != null) {
                                mPresenter.shareSuccess(mShareVo.getShareToken());
                            }
                        }
                    });
                    sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    /**
     * Only failure and cancel are handled, and both are only logged; any other event type passes
     * through the switch with no effect.
     */
    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        switch (event.getType()) {
            case ShareBusEvent.TYPE_FAILURE:
                Exception e = event.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + e.toString());
                break;
            case ShareBusEvent.TYPE_CANCEL:
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
        }
    }

    @Override
    public void updateSubjectDetailView(TopicDetailVo topicDetailVo) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // getShare may return null; the share button then stays inert until a later load supplies
        // a payload.
        mShareVo = topicDetailVo.getShare();
        mSubjectDetailAdapter.updateData(topicDetailVo);
    }

    @Override
    public void showErrorView(String errorMessage) {
        // The spinner is turned off after the base error handling, so a failed refresh does not
        // leave it spinning.
        super.showErrorView(errorMessage);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
