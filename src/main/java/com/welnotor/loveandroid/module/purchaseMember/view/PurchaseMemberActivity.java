/*
 * Hosts the member purchase screen. It reads its launch extras, builds a PurchaseMemberPresenter
 * and a PurchaseAdapter, and loads the option list, reloading it on pull to refresh. Payment
 * results arrive as EventBus events from the Alipay and WeChat flows. Success shows a toast, posts
 * PaySuccessEvent, then closes the screen or reloads the list depending on the launch source.
 * initView registers with EventBus and onDestroy unregisters, and both the list and error
 * callbacks stop the refresh spinner.
 */
package com.welnotor.loveandroid.module.purchaseMember.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.alipayapi.AliPayResultEvent;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.VipPurchaseInfo;
import com.welnotor.loveandroid.event.PaySuccessEvent;
import com.welnotor.loveandroid.event.UpdateUserInfoEvent;
import com.welnotor.loveandroid.module.purchaseMember.contract.PurchaseContract;
import com.welnotor.loveandroid.module.purchaseMember.presenter.PurchaseMemberPresenter;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.wxapi.WXPayResultEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员
 */
@Route(path = "/sayxs/PurchaseMemberActivity")
public class PurchaseMemberActivity extends BaseActivity implements PurchaseContract.View {
    /**
     * Values of the PAGE_FROM_TYPE extra; only PAGE_FROM_TYPE_MEDIA_DETAIL makes a successful
     * payment close this screen.
     */
    public static final int PAGE_FROM_TYPE_OTHER = 0;
    public static final int PAGE_FROM_TYPE_MEDIA_DETAIL = 1;
    private PurchaseContract.Presenter mPresenter;
    private PurchaseAdapter mPurchaseAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays -1 when the extra is absent, and the presenter adds its from_page field only for 0.
     */
    private int mMediaDetailPageType = -1;
    private int mPageFromType;

    @Override
    protected void initArgs() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // These reads need both an intent and an extras bundle; without them the field
                // defaults stay in place.
                mMediaDetailPageType = bundle.getInt("MEDIA_DETAIL_PAGE_TYPE", -1);
                mPageFromType = bundle.getInt("PAGE_FROM_TYPE", PAGE_FROM_TYPE_OTHER);
            }
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_purchase_member;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(true);
        setPageTitle(getString(R.string.purchase_member));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        // Relies on initArgs having already set mMediaDetailPageType, because the adapter copies
        // it here and the first request sends it.
        mPresenter = new PurchaseMemberPresenter(this, new BaseModel());
        mPurchaseAdapter = new PurchaseAdapter(this, mPresenter, mMediaDetailPageType);
        mRecyclerView.setAdapter(mPurchaseAdapter);

        mPresenter.getPurchaseList(mMediaDetailPageType);

        // Pull to refresh repeats the same request; updatePurchaseListView or showErrorView stops
        // the spinner afterwards.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getPurchaseList(mMediaDetailPageType);
            }
        });

    }

    @Override
    public void updatePurchaseListView(List<VipPurchaseInfo> vipPurchaseInfoList) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mPurchaseAdapter.updateData(vipPurchaseInfoList);
    }

    @Override
    public void bindPhone() {
        // 跳转到绑定手机页面
        goNextActivity("/sayxs/BindPhoneActivity");

    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        // Stops the spinner on failure as well, so a failed refresh does not leave it spinning.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 当要收到事件后，第一步需要用接口注解@Subscribe声明一下这个函数
     * 第二步：同时还有指定接收事件的线程
     * ThreadMode.MAIN表示这个函数在主线程中被调用。这样，我们就可以在这个函数中直接更新UI
     * 告诉EventBus无论初始化事件的方法在哪里，运行在什么线程中，接收事件总能在主线程进行。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResultEvent(AliPayResultEvent aliPayResultEvent) {
        if (aliPayResultEvent != null) {
            LogUtils.i(aliPayResultEvent.toString());
            // Both the "9000" and "8000" status strings lead to the success path; any other
            // status, null included, shows the failure toast.
            if ("9000".equals(aliPayResultEvent.getResultStatus()) || "8000".equals(aliPayResultEvent.getResultStatus())) {
                handlePaySuccess();
            } else {
                Toast.makeText(PurchaseMemberActivity.this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayResultEvent wxPayResultEvent) {
        if (wxPayResultEvent != null) {
            LogUtils.i(wxPayResultEvent.toString());
            // Only code 0 counts as success, and every other code shows the failure toast.
            switch (wxPayResultEvent.getCode()) {
                case 0:
                    handlePaySuccess();
                    break;
                default:
                    Toast.makeText(PurchaseMemberActivity.this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * 支付成功后的处理
     */
    private void handlePaySuccess() {
        Toast.makeText(PurchaseMemberActivity.this, R.string.pay_success, Toast.LENGTH_SHORT).show();
        // 发送支付成功的事件
        EventBus.getDefault().post(new PaySuccessEvent());
        // 从课程详情页跳转到购买会员页面的关闭当前页面
        if (mPageFromType == PAGE_FROM_TYPE_MEDIA_DETAIL) {
            // PaySuccessEvent is posted before finish, so its subscribers are notified even when
            // this screen closes.
            finish();
        } else {
            // 刷新列表
            mPresenter.getPurchaseList(mMediaDetailPageType);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so events stop reaching this activity once it
        // is destroyed.
        super.onDestroy();
        // 取消注册事件
        EventBus.getDefault().unregister(this);
    }


    /**
     * Uses the default thread mode, so it runs on the thread that posted the event.
     * setRefreshing(true) only shows the spinner and does not call the OnRefreshListener, so no
     * reload starts here.
     */
    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        // 显示刷新状态
        mSwipeRefreshLayout.setRefreshing(true);
    }


}
