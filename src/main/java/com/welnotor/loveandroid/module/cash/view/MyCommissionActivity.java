/*
 * Shows the user's commission records in a pull-to-refresh list. initView sets the title and
 * attaches the list with its adapter, then initData creates the presenter and starts the first
 * load, so the adapter exists before any result arrives. The presenter answers through one of
 * three callbacks: updateMyCommissionView with rows, showEmptyView or showErrorView. Each callback
 * stops the refresh spinner and sets the empty view's visibility.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.MyCommissionVo;
import com.welnotor.loveandroid.module.cash.contract.MyCommissionContract;
import com.welnotor.loveandroid.module.cash.presenter.MyCommissionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的佣金界面
 *
 */
@Route(path = "/sayxs/MyCommissionActivity")
public class MyCommissionActivity extends BaseActivity implements MyCommissionContract.View{

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_commission_view)
    View mEmptyView;

    private MyCommissionContract.Presenter mPresenter;
    private MyCommissionAdapter mMyCommissionAdapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void initView(View view) {
        showTitleBar(true);
        setPageTitle(getString(R.string.my_commission));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMyCommissionAdapter = new MyCommissionAdapter(this);
        mRecyclerView.setAdapter(mMyCommissionAdapter);
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below.
        mPresenter = new MyCommissionPresenter(this, new BaseModel());
        mPresenter.getShareEarning();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getShareEarning();
            }
        });

        // The spinner is turned on for the first load by hand. Each result callback turns it off
        // again, and a swipe sends the same request.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void updateMyCommissionView(List<MyCommissionVo> myCommissionVoList) {

        mEmptyView.setVisibility(View.GONE);

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The adapter copies the list and adds one footer row, so 3 records show as 4 rows.
        mMyCommissionAdapter.updateData(myCommissionVoList);
    }

    @Override
    public void showErrorView(String loadMessage) {
        super.showErrorView(loadMessage);

        // The base class shows the error, and hiding the empty view keeps the two from showing at
        // once.
        mEmptyView.setVisibility(View.GONE);

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {

        mEmptyView.setVisibility(View.VISIBLE);
        // Rows of an earlier load do not stay behind the empty view.
        mMyCommissionAdapter.updateData(new ArrayList<>());

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
