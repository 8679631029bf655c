/*
 * Shows a pull-to-refresh, load-more list of books for one of three page types (the book list,
 * viewing history or collections), picked by the arguments set in newInstance. initArgs reads
 * those arguments, initView wires the RecyclerView, adapter, scroll watcher and refresh layout,
 * and initData builds the presenter and asks for the first page. The presenter answers through
 * updateReadMeetingList, showEmptyView, showErrorView and loadFinish, which stop the refresh
 * spinner and set the LoadMoreWatcher's loading and end flags. onRefresh and loadMore both use
 * mPresenter, so initData must have run before either fires.
 */
package com.welnotor.loveandroid.module.readmeeting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseLazyContainerFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.impl.LoadMoreWatcher;
import com.welnotor.loveandroid.module.readmeeting.adapter.ReadMeetingAdapter;
import com.welnotor.loveandroid.module.readmeeting.contract.ReadMeetingContract;
import com.welnotor.loveandroid.module.readmeeting.presenter.ReadMeetingPresenter;

import java.util.List;

public class ReadMeetingFragment extends BaseLazyContainerFragment implements ReadMeetingContract.View
        , SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter and presenter both receive this value; the presenter picks the endpoint by it,
     * and only PAGE_TYPE_READ_MEETING_LIST is fetched page by page.
     */
    public static final int PAGE_TYPE_READ_MEETING_LIST = 0;//读书会
    public static final int PAGE_TYPE_HAS_LOOK = 1;//足迹
    public static final int PAGE_TYPE_COLLECTION = 2;//收藏

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_course_view)
    View mEmptyView;

    private ReadMeetingAdapter mAdapter;
    private boolean showTitle;
    private ReadMeetingContract.Presenter mPresenter;
    private int mPageType;
    /**
     * Scroll listener on the list; loadMore marks loading before asking for the next page, and
     * loadFinish, onRefresh and showEmptyView clear that mark through resetLoadingStatus.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };

    /**
     * The values travel in the arguments Bundle, which Android keeps when it recreates the
     * fragment; initArgs reads them back under the same two keys.
     */
    public static ReadMeetingFragment newInstance(boolean showTitle, int pageType) {
        ReadMeetingFragment readMeetingFragment = new ReadMeetingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("READ_MEETING_SHOW_TITLE", showTitle);
        bundle.putInt("READ_MEETING_PAGE_TYPE", pageType);
        readMeetingFragment.setArguments(bundle);
        return readMeetingFragment;
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            showTitle = bundle.getBoolean("READ_MEETING_SHOW_TITLE", false);
            mPageType = bundle.getInt("READ_MEETING_PAGE_TYPE", PAGE_TYPE_READ_MEETING_LIST);
            // Only the book-list page sets forceUpdate, a flag inherited from the lazy base class.
            if (mPageType == PAGE_TYPE_READ_MEETING_LIST) {
                forceUpdate = true;
            }
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_readmeeting;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReadMeetingAdapter(getContext(), showTitle, mPageType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown at once because initData asks for the first page without a pull;
        // every presenter callback except loadFinish turns it off.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Clears both the loading and end flags so load-more works again after reaching the last
        // page; the presenter restarts at page 1 only for the book list.
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getReadMeetingList();
    }

    @Override
    public void initData() {
        mPresenter = new ReadMeetingPresenter(this, new BaseModel(), mPageType);
        mPresenter.getReadMeetingList();
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hides an empty view left by an earlier empty result; for the book list the list passed in is
     * the presenter's growing list, which the adapter then holds by reference.
     */
    @Override
    public void updateReadMeetingList(List<BooksVo> booksVoList) {
        mEmptyView.setVisibility(View.GONE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(booksVoList);
    }

    /**
     * Load-more is released without marking an end, and the adapter's list is cleared so it shows
     * no rows at all, not even the footer.
     */
    @Override
    public void showEmptyView() {
        mLoadMoreWatcher.resetLoadingStatus(false, false);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mAdapter.notifyItemAllRemoved();
    }

    /**
     * true means the last page has been reached; the loading mark is cleared either way.
     */
    @Override
    public void loadFinish(boolean endFlag) {
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
    }

}
