/*
 * Shows a pull-to-refresh list of topics, either as the community list or as the collection page,
 * chosen by a page type in the fragment arguments. initArgs reads the type, initView sets up the
 * list and starts in the loading state, and initData creates the presenter and asks for topics;
 * onRefresh asks again. The presenter answers through updateCommunityList, showEmptyView or
 * showErrorView, and each of these stops the spinner if it is running. The page type also goes to
 * the adapter, which marks rows differently in collection mode.
 */
package com.welnotor.loveandroid.module.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseLazyContainerFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.TopicsVo;
import com.welnotor.loveandroid.module.community.adapter.CommunityAdapter;
import com.welnotor.loveandroid.module.community.contract.CommunityContract;
import com.welnotor.loveandroid.module.community.presenter.CommunityPresenter;

import java.util.List;

public class CommunityFragment extends BaseLazyContainerFragment implements CommunityContract.View, SwipeRefreshLayout.OnRefreshListener {

  public static final int PAGE_TYPE_COMMUNITY_LIST = 0;
  public static final int PAGE_TYPE_COLLECTION = 1;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.empty_community_view)
  View mEmptyView;
  private CommunityContract.Presenter mPresenter;
  private CommunityAdapter mAdapter;
  private int mPageType;

  /**
   * The page type travels in the arguments bundle, so it is still there if the system re-creates
   * the fragment.
   */
  public static CommunityFragment newInstance(int pageType) {
    CommunityFragment communityFragment = new CommunityFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("COMMUNITY_PAGE_TYPE", pageType);
    communityFragment.setArguments(bundle);
    return communityFragment;
  }

  @Override
  protected void initArgs() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing key falls back to the list type; only the list type sets the base class's
      // forceUpdate flag.
      mPageType = bundle.getInt("COMMUNITY_PAGE_TYPE", PAGE_TYPE_COMMUNITY_LIST);
      if (mPageType == PAGE_TYPE_COMMUNITY_LIST) {
        forceUpdate = true;
      }
    }
  }

  @Override
  protected Integer getLayoutId() {
    return R.layout.fragment_community;
  }

  @Override
  protected void initView(View root, Bundle savedInstanceState) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    mAdapter = new CommunityAdapter(getContext(), mPageType);
    mRecyclerView.setAdapter(mAdapter);

    mRefreshLayout.setOnRefreshListener(this);
    //进入时先显示 loading
    mRefreshLayout.setRefreshing(true);
  }

  @Override
  public void onRefresh() {
    // mPresenter is created in initData, so this must not run before initData.
    mPresenter.getTopicList();
  }

  @Override
  public void initData() {
    // The presenter gets the same page type as the adapter.
    mPresenter = new CommunityPresenter(this, new BaseModel(), mPageType);
    mPresenter.getTopicList();
  }


  @Override
  public void updateCommunityList(List<TopicsVo> topicsVoList) {
    // Data hides the empty view before the adapter redraws with the new list.
    mEmptyView.setVisibility(View.GONE);
    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
    // A null list leaves the adapter's current rows in place.
    mAdapter.updateData(topicsVoList);
  }

  @Override
  public void showEmptyView() {
    //空数据
    mEmptyView.setVisibility(View.VISIBLE);
    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
    //移除所有Item
    mAdapter.notifyItemAllRemoved();
  }

  @Override
  public void showErrorView(String errorMessage) {
    // The base class shows the error itself; the rows already in the list stay on screen.
    super.showErrorView(errorMessage);
    mEmptyView.setVisibility(View.GONE);
    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }
}
