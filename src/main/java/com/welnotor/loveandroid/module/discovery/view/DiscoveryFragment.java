/*
 * Shows the discovery tab as a two-column grid filled by DiscoveryAdapter with navigation entries
 * and guess-you-like courses. initData creates the presenter and starts loading. Each presenter
 * callback stores its list in a field and hands both current lists to the adapter, so the screen
 * renders once with navigation and again when courses arrive. Pull-to-refresh restarts the same
 * chain, and each update or error stops the refresh spinner. MainActivity's title bar is set up
 * when the view is created and again whenever the fragment becomes visible.
 */
package com.welnotor.loveandroid.module.discovery.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.entity.DiscoveryNavigationVo;
import com.welnotor.loveandroid.module.discovery.contract.DiscoveryContract;
import com.welnotor.loveandroid.module.discovery.presenter.DiscoveryPresenter;
import com.welnotor.loveandroid.module.discovery.view.adapter.DiscoveryAdapter;
import com.welnotor.loveandroid.module.home.view.itemdecoration.HomeItemDecoration;
import com.welnotor.loveandroid.module.main.MainActivity;
import com.welnotor.loveandroid.util.UIUtils;

import java.util.List;

/**
 * 发现 页面Fragment
 */

public class DiscoveryFragment extends BaseFragment implements DiscoveryContract.View {

    private DiscoveryContract.Presenter mPresenter;

    /**
     * Each update call replaces one of these lists and resends both, so the adapter always gets
     * the current pair.
     */
    private List<DiscoveryNavigationVo> mDiscoveryNavigationVoList;
    private List<CoursesVo> mCoursesVoList;

    private DiscoveryAdapter mAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        setTitle();
        // The adapter must exist before the span lookup runs, because the lookup asks it for each
        // position's view type.
        mAdapter = new DiscoveryAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为 3 的 item 占1列,其余占2列
                return mAdapter.getItemViewType(position) == DiscoveryAdapter.GRID_TYPE ? 1 : 2;
            }
        });
        // The decoration gets 16dp converted to pixels and the grid view type.
        mRecyclerView.addItemDecoration(new HomeItemDecoration(UIUtils.dip2px(getContext(), 16), DiscoveryAdapter.GRID_TYPE));
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // Created before the refresh listener is set, since that listener calls mPresenter.
        mPresenter = new DiscoveryPresenter(this, new BaseModel());
        // Only navigation is requested here; the presenter chains the course request after it.
        mPresenter.getDiscoveryNavigation();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getDiscoveryNavigation();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title bar belongs to MainActivity, so it is set again each time this fragment
        // becomes visible.
        if (!hidden) {
            setTitle();
        }
    }

    private void setTitle() {
        // The cast assumes MainActivity is the host; any other activity throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showTitleBar(true);
        mainActivity.showBackButton(false);
        mainActivity.setPageTitle(getResources().getString(R.string.discovery));
        mainActivity.setPageTitleTextColor(ContextCompat.getColor(mainActivity, R.color.title_text_color));
        mainActivity.setTitleBarBackground(new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.white)));
    }

    @Override
    public void updateDiscoveryGuessLike(List<CoursesVo> coursesVoList) {
        // The null check covers a callback that arrives when the refresh layout is not bound.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mCoursesVoList = coursesVoList;
        // The navigation list is passed too, because the adapter takes both lists in one call.
        mAdapter.updateData(mDiscoveryNavigationVoList, mCoursesVoList);
    }

    @Override
    public void updateDiscoveryNavigation(List<DiscoveryNavigationVo> discoveryNavigationVoList) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mDiscoveryNavigationVoList = discoveryNavigationVoList;
        // On first load mCoursesVoList is still null; during a refresh it holds the old courses
        // until the chained course request answers.
        mAdapter.updateData(mDiscoveryNavigationVoList, mCoursesVoList);
    }

    @Override
    public void showErrorView(String errorMessage) {
        // The base error view is shown first, then the spinner stops so that a failed refresh does
        // not keep spinning.
        super.showErrorView(errorMessage);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
