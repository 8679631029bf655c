/*
 * Screen reached at route /sayxs/Activity/mine that lists the user's joined activities. initView
 * sets the title, subscribes to EventBus, wires pull-to-refresh and the adapter, and starts the
 * spinner. initData then creates MyActivityPresenter and makes the first request. The presenter
 * answers with rows, an empty state or an error, followed by loadFinish, and a LoginSuccessEvent
 * reloads the list.
 */
package com.welnotor.loveandroid.module.activity.mine.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.ActivityVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.module.activity.mine.contract.MyActivityContract;
import com.welnotor.loveandroid.module.activity.mine.presenter.MyActivityPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/sayxs/Activity/mine")
public class MyActivityActivity extends BaseActivity implements MyActivityContract.View {

    @BindView(R.id.empty_activity_view)
    View mEmptyView;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MyActivityContract.Presenter mPresenter;
    private MyActivityAdapter mAdapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_mine_activity;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.activity_my_join));

        EventBus.getDefault().register(this);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter is created only in initData, so a refresh that fires before then
                // is ignored instead of failing.
                if (mPresenter != null) {
                    mPresenter.requestActivityData();
                }
            }
        });

        mSwipeRefreshLayout.setRefreshing(true);

        mAdapter = new MyActivityAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new MyActivityPresenter(this, new BaseModel());
        mPresenter.requestActivityData();
    }

    @Override
    public void updateActivityView(List<ActivityVo> data) {
        // Hides the empty view that showEmptyView may have shown on an earlier load.
        mEmptyView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void loadFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * With no thread mode given, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.requestActivityData();
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // Also clears the old rows, so the empty view is not shown over a stale list.
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
