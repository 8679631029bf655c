/*
 * Shows one topic's courses in a pull-to-refresh RecyclerView and acts as the view side of the
 * course contract. newInstance packs the topic id, course type and page type into arguments, and
 * initArgs reads them back. initView builds the adapter and starts the refresh spinner, and
 * initData creates the presenter and asks for the list. The presenter answers through
 * updateCourseList, showEmptyView or showErrorView, and each of these stops the spinner again.
 */
package com.welnotor.loveandroid.module.course;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseLazyContainerFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.module.course.contract.CourseContract;
import com.welnotor.loveandroid.module.course.presenter.CoursePresenter;
import com.welnotor.loveandroid.module.course.view.adapter.CourseAdapter;

import java.util.List;

public class BaseCourseFragment extends BaseLazyContainerFragment implements CourseContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The page type is passed to both CoursePresenter and CourseAdapter. Values 1 and 2 also turn
     * on the inherited forceUpdate flag in initArgs.
     */
    public static final int PAGE_TYPE_COURSE_LIST = 0;
    public static final int PAGE_TYPE_NEW_COURSE = 1;
    public static final int PAGE_TYPE_MORE_RECOMMAND_COURSES = 2;
    public static final int PAGE_TYPE_HAS_LOOK = 3;
    public static final int PAGE_TYPE_COLLECTION = 4;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_course_view)
    View mEmptyView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private String mTitle;
    private String mTopicId;
    private int mCourseType;
    private int mPageType;
    /**
     * Created in initView. updateCourseList, showEmptyView and onHiddenChanged use it without a
     * null check, so those calls must not come before initView.
     */
    protected CourseAdapter mAdapter;
    /**
     * Stays null until initData runs, which is why onRefresh checks it.
     */
    protected CourseContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_base_course;
    }

    public static BaseCourseFragment newInstance(String topicId, int courseType, int pageType) {
        BaseCourseFragment fragment = new BaseCourseFragment();
        Bundle bundle = new Bundle();
        // initArgs reads these keys back. If a key is misspelt on either side, initArgs silently
        // falls back to its defaults.
        bundle.putString("TOPIC_ID", topicId);
        bundle.putInt("COURSE_TYPE", courseType);
        bundle.putInt("COURSE_PAGE_TYPE", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getFragmentTitle() {
        return mTitle;
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Any missing key falls back to an empty topic id, course type 0 and the plain course
            // list page.
            mTopicId = bundle.getString("TOPIC_ID", "");
            mCourseType = bundle.getInt("COURSE_TYPE", 0);
            mPageType = bundle.getInt("COURSE_PAGE_TYPE", PAGE_TYPE_COURSE_LIST);
            // forceUpdate is inherited from the base class. It becomes true only for the
            // new-course and more-recommended pages.
            forceUpdate = mPageType == BaseCourseFragment.PAGE_TYPE_NEW_COURSE ||
                    mPageType == BaseCourseFragment.PAGE_TYPE_MORE_RECOMMAND_COURSES;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CourseAdapter(getContext(), mPageType, mCourseType);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on so the first load shows progress. Each of the three presenter
        // callbacks below turns it off.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // A pull that comes before initData has created the presenter does nothing here.
        if (mPresenter != null) {
            mPresenter.getCourseListByTopicId(mTopicId);
        }
    }

    @Override
    public void initData() {
        // A new presenter is built with a fresh BaseModel and is also given the page type.
        mPresenter = new CoursePresenter(this, new BaseModel(), mPageType);
        mPresenter.getCourseListByTopicId(mTopicId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            // Closes any delete popup the adapter has open, so it does not stay on screen once
            // this fragment is hidden.
            mAdapter.dismissDeletePopupWindow();
        }
    }

    @Override
    public void updateCourseList(List<CoursesVo> list) {
        // Hides the empty view that an earlier showEmptyView may have shown before the new rows
        // appear.
        mEmptyView.setVisibility(View.GONE);

        // Stops the spinner only if it is running. The null check covers a call that arrives while
        // the layout is not bound.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        mAdapter.updateData(list);
    }

    @Override
    public void showErrorView(String message) {
        // The base class shows the error; this override only adds stopping the spinner.
        super.showErrorView(message);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Clears the adapter so old rows are not left under the empty view.
        mAdapter.notifyItemAllRemoved();
    }
}
