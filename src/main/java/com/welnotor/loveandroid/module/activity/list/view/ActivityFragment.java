/*
 * Hosts a two-page tab screen: initView builds two ActivityItemFragment pages with status 0 and 1
 * and hands them to a pager adapter. It then links the TabLayout to the ViewPager, so the tab
 * labels come from the adapter's page titles. Each page loads its own list. This fragment only
 * owns the pager, the title-bar state on the host MainActivity, and a button that routes to the
 * joined-activities screen.
 */
package com.welnotor.loveandroid.module.activity.list.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 活动首页 fragment
 */
public class ActivityFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Pages in tab order; the page at index i is shown at pager position i.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTabTitle;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        setTitle();
        //添加tab标题
        mTabTitle = getContext().getResources().getStringArray(R.array.activity_tab);
        mFragments.add(ActivityItemFragment.newInstance(0));
        mFragments.add(ActivityItemFragment.newInstance(1));

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 2 to match the two pages added above, so the page list and the title
                // array must stay in step with this count.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitle[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    /**
     * 跳转到活动参与首页
     */
    @OnClick(R.id.iv_title_bar_activity_mine)
    public void checkMyJoinedActivity() {
        ARouter.getInstance()
                .build("/sayxs/Activity/mine")
                .navigation();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the hidden title bar each time the fragment is shown again, because the bar
        // belongs to the host activity. The cast in setTitle requires that host to be a
        // MainActivity.
        if (!hidden) {
            setTitle();
        }
    }

    /**
     * 设置页面tile
     */
    private void setTitle() {
        ((MainActivity) getActivity()).showTitleBar(false);
    }
}
