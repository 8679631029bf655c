/*
 * Lists the user's withdrawal records with pull to refresh. initView attaches a
 * WithDrawHistoryAdapter, and initData creates the presenter, asks for the list and wires swipes
 * to ask again. The presenter replies through updateWithDrawHistoryList, showEmptyView or
 * showErrorView, and each reply stops the refresh spinner if it is running.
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
import com.welnotor.loveandroid.entity.WithDrawHistoryVo;
import com.welnotor.loveandroid.module.cash.contract.WithDrawHistoryContract;
import com.welnotor.loveandroid.module.cash.presenter.WithDrawHistoryPresenter;

import java.util.List;

/**
 * 提现记录界面
 *
 */
@Route(path = "/sayxs/WithDrawHistoryActivity")
public class WithDrawHistoryActivity extends BaseActivity implements WithDrawHistoryContract.View{

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_withdraw_view)
    View mEmptyView;

    private WithDrawHistoryContract.Presenter mPresenter;
    private WithDrawHistoryAdapter mWithDrawHistoryAdapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_with_draw_history;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.withdraw_history));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mWithDrawHistoryAdapter = new WithDrawHistoryAdapter(this);
        mRecyclerView.setAdapter(mWithDrawHistoryAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new WithDrawHistoryPresenter(this, new BaseModel());
        // The first load does not turn the spinner on, so the spinner shows only for loads started
        // by a swipe.
        mPresenter.getWithDrawHistoryList();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getWithDrawHistoryList();
            }
        });
    }

    @Override
    public void updateWithDrawHistoryList(List<WithDrawHistoryVo> withDrawHistoryVoList) {

        // Hides an empty view that an earlier empty result may have shown.
        mEmptyView.setVisibility(View.GONE);

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The adapter skips null or empty lists, and in those cases the rows already shown stay.
        mWithDrawHistoryAdapter.updateData(withDrawHistoryVoList);

    }

    @Override
    public void showErrorView(String loadMessage) {
        // The empty view's visibility is left as it was before the error.
        super.showErrorView(loadMessage);

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
        // Only the empty view changes here, and the adapter keeps whatever rows it held.
        mEmptyView.setVisibility(View.VISIBLE);

        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
