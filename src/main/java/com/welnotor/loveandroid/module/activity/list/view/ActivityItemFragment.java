/*
 * Shows one list of activities in a pull-to-refresh RecyclerView, filtered by a status number
 * passed in through the fragment arguments. newInstance stores the status, initArgs reads it back,
 * and initData creates an ActivityPresenter, binds the status and starts the first request. The
 * presenter calls back updateActivityItemView with rows and loadFinish to stop the spinner. An
 * EventBus ActivityEvent triggers a reload, and the subscription lasts from initView until
 * onDestroy.
 */
package com.welnotor.loveandroid.module.activity.list.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.ActivityVo;
import com.welnotor.loveandroid.event.ActivityEvent;
import com.welnotor.loveandroid.module.activity.list.contract.ActivityContract;
import com.welnotor.loveandroid.module.activity.list.presenter.ActivityPresenter;
import com.welnotor.loveandroid.module.activity.list.view.adapter.ActivityAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 学习活动 item fragment
 */
public class ActivityItemFragment extends BaseFragment implements ActivityContract.View {
    private static final String KEY_ACTIVITY_LIST_STATUS = "KEY_ACTIVITY_LIST_STATUS";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ActivityContract.Presenter mPresenter;
    private ActivityAdapter mAdapter;

    private int mStatus;

    /**
     * Passes the status through arguments rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static ActivityItemFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ACTIVITY_LIST_STATUS, status);

        ActivityItemFragment fragment = new ActivityItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ActivityItemFragment() {
        // Required empty public constructor
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_activity_item;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mAdapter = new ActivityAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // Shows the spinner before the first request, so the user sees loading until loadFinish
        // turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestActivityData();
            }
        });

    }

    @Override
    protected void initArgs() {
        // If the key is missing, getInt returns 0, which is the same status as the first tab.
        mStatus = getArguments().getInt(KEY_ACTIVITY_LIST_STATUS);
    }

    @Override
    protected void initData() {
        mPresenter = new ActivityPresenter(this, new BaseModel());
        // Relies on initArgs having set mStatus; if it has not, the field's default 0 is bound.
        mPresenter.bindStatus(mStatus);
        mPresenter.requestActivityData();
    }

    @Override
    public void updateActivityItemView(List<ActivityVo> data) {
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void loadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Delivered on the main thread, so the refresh layout can be touched directly whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(ActivityEvent activityEvent) {
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.requestActivityData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
