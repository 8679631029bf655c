/*
 * Lists the users signed up for one activity, whose id arrives in the "ACTIVITY_ID" intent extra.
 * initArgs reads the id and initView sets up the list and the pull-to-refresh gesture. initData
 * creates the presenter and asks it for the users. Results come back through the
 * ActivityUserContract.View callbacks: updateActivityUserView replaces the rows, and loadFinish
 * hides the spinner. Each pull-to-refresh repeats the same request with the same id.
 */
package com.welnotor.loveandroid.module.activity.user.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.ActivityUserVo;
import com.welnotor.loveandroid.module.activity.user.contract.ActivityUserContract;
import com.welnotor.loveandroid.module.activity.user.presenter.ActivityUserPresenter;

import java.util.List;

/**
 * @description: 活动报名用户列表, 由活动详情进入
 */
@Route(path = "/sayxs/Activity/user")
public class ActivityUserActivity extends BaseActivity implements ActivityUserContract.View {

    /**
     * Butter Knife fills this field and the next through ActivityUserActivity_ViewBinding. They
     * must not be private, because the binder assigns them directly.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stays null if the intent has no "ACTIVITY_ID" extra, and is passed to the presenter as it
     * is.
     */
    private String mActivityId;
    /**
     * Set only in initData. The refresh listener reads it when the gesture fires, not when the
     * listener is registered.
     */
    private ActivityUserContract.Presenter mPresenter;
    private ActivityUserAdapter mAdapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_activity_user;
    }

    @Override
    protected void initArgs() {
        mActivityId = getIntent().getStringExtra("ACTIVITY_ID");
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.activity_signed_user));

        // The anonymous listener reads mPresenter and mActivityId each time it fires, so a refresh
        // asks again for the same activity.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestActivityUserData(mActivityId);
            }
        });
        // Shows the spinner for the first load. Only loadFinish turns it off, so it keeps spinning
        // until that callback arrives.
        mSwipeRefreshLayout.setRefreshing(true);

        // The adapter starts with zero rows until updateActivityUserView hands it a list.
        mAdapter = new ActivityUserAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new ActivityUserPresenter(this, new BaseModel());
        // The first load is started here. Later loads come only from the pull-to-refresh gesture.
        mPresenter.requestActivityUserData(mActivityId);
    }

    @Override
    public void updateActivityUserView(List<ActivityUserVo> activityUsers) {
        // The adapter copies the list, and treats null as empty, which shows zero rows.
        mAdapter.notifyDataSetChanged(activityUsers);
    }

    @Override
    public void loadFinish() {
        // Ends both the first load and any pull-to-refresh, because both share this spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
