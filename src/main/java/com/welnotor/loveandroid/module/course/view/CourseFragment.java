/*
 * Displays a refreshable list of courses for one of five page types: topic, new, recommended,
 * history and collection lists. initArgs reads the arguments set by newInstance. initView builds
 * the adapter with the page and course types and starts the refresh spinner. initData creates the
 * presenter and makes the first load. The presenter then calls back updateCourseList,
 * showEmptyView or showErrorView, and each of these stops the spinner. Pull-to-refresh repeats the
 * same load with the stored topic id.
 */
package com.welnotor.loveandroid.module.course.view;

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

/**
 * 课程列表
 * 1、课程列表
 * 2、最新课程列表
 * 3、最近观看列表
 */

public class CourseFragment extends BaseLazyContainerFragment implements CourseContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * 页面类型
     */
    //课程列表
    public static final int PAGE_TYPE_COURSE_LIST = 0x00;
    //最新课程列表
    public static final int PAGE_TYPE_NEW_COURSE = 0x01;
    //推荐课程列表
    public static final int PAGE_TYPE_MORE_RECOMMAND_COURSES = 0x02;
    //最近观看列表
    public static final int PAGE_TYPE_HAS_LOOK = 0x03;
    //我的收藏
    public static final int PAGE_TYPE_COLLECTION = 0x04;

    //课程列表
    protected CourseAdapter mAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_course_view)
    View mEmptyView;

    protected CourseContract.Presenter mPresenter;

    private String mTopicId;
    private int mCourseType;//课程类型

    /**
     * Set only through setTitle and returned by getFragmentTitle; it stays null if setTitle is
     * never called.
     */
    private String mTitle;

    private int mPageType;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_base_course;
    }

    /**
     * The bundle keys must match those read in initArgs; the page type key is also the one
     * CourseActivity reads from its intent.
     */
    public static CourseFragment newInstance(String topicId, int courseType, int pageType) {
        CourseFragment courseFragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", topicId);
        bundle.putInt("COURSE_TYPE", courseType);
        bundle.putInt("COURSE_PAGE_TYPE", pageType);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getFragmentTitle() {

        return mTitle;
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mTopicId = bundle.getString("TOPIC_ID", "");
            mCourseType = bundle.getInt("COURSE_TYPE", 0);
            // Missing values fall back to an empty topic id, course type 0 and the topic course
            // list.
            mPageType = bundle.getInt("COURSE_PAGE_TYPE", PAGE_TYPE_COURSE_LIST);
            //新课程推荐/精品课程推荐列表强制更新
            forceUpdate = mPageType == PAGE_TYPE_NEW_COURSE || mPageType == PAGE_TYPE_MORE_RECOMMAND_COURSES;
        }
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CourseAdapter(getContext(), mPageType,mCourseType);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // The spinner stays on until one of the three view callbacks turns it off.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // The presenter exists only after initData, so a refresh before that does nothing.
        if (mPresenter != null) {
            mPresenter.getCourseListByTopicId(mTopicId);
        }
    }

    @Override
    public void initData() {
        mPresenter = new CoursePresenter(this, new BaseModel(), mPageType);
        mPresenter.getCourseListByTopicId(mTopicId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Asks the adapter to dismiss its delete popup when the fragment is hidden; mAdapter
            // is set in initView, which must have run first.
            mAdapter.dismissDeletePopupWindow();
        }
    }

    @Override
    public void updateCourseList(List<CoursesVo> coursesVoList) {
        // Hides the empty view before new rows are shown, undoing showEmptyView.
        mEmptyView.setVisibility(View.GONE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(coursesVoList);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);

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
        mAdapter.notifyItemAllRemoved();
    }

}
