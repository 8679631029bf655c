/*
 * Shows two tabs of watched content, courses first and then read-meeting entries, each a child
 * fragment opened in its has-look mode. initView builds the fragment list, styles the tabs, sets
 * the pager adapter and then links the tabs to the pager.
 */
package com.welnotor.loveandroid.module.hasLook.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.module.course.view.CourseFragment;
import com.welnotor.loveandroid.module.hasLook.view.adapter.HasLookViewPagerAdapter;
import com.welnotor.loveandroid.module.readmeeting.ReadMeetingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：已看视频内容
 */
public class HasLookFragment extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<BaseFragment> mHasLookFragmentList;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

        // List order is tab order: index 0 is the course page, index 1 the read-meeting page.
        mHasLookFragmentList = new ArrayList<>();
        //课程
        mHasLookFragmentList.add(CourseFragment.newInstance(null, 0, CourseFragment.PAGE_TYPE_HAS_LOOK));
        mHasLookFragmentList.add(ReadMeetingFragment.newInstance(false, ReadMeetingFragment.PAGE_TYPE_HAS_LOOK));

        // With a transparent indicator, the selected tab shows only through its pink text.
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        mTabs.setTabTextColors(getResources().getColor(R.color.tab_text_normal_color), getResources().getColor(R.color.pink));

        // The child fragment manager ties the pages to this fragment's lifecycle, not the
        // activity's.
        HasLookViewPagerAdapter hasLookViewPagerAdapter = new HasLookViewPagerAdapter(getActivity(), getChildFragmentManager(), mHasLookFragmentList);
        mViewPager.setAdapter(hasLookViewPagerAdapter);

        mTabs.setBackgroundColor(getResources().getColor(R.color.bg_common));
        // Called after setAdapter so the tabs are built from the adapter already in place.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }
}
