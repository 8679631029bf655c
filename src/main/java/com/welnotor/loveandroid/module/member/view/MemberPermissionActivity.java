/*
 * Hosts the member privilege page as a tab strip over a ViewPager with two member fragments.
 * initView builds the fragment list, styles the tabs, gives the pager its adapter and then links
 * the tabs to the pager. The activity loads no data itself; it is reachable through its router
 * path, and its fragments use it to open other routes.
 */
package com.welnotor.loveandroid.module.member.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.module.member.view.adapter.MemberPermissionViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权页
 */

@Route(path = "/sayxs/MemberPermissionActivity")
public class MemberPermissionActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * List order is tab order: index 0 is VIPMemberFragment, index 1 is ReadMeetingMemberFragment.
     */
    private List<BaseFragment> mMemberPermissionFragmentList;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.member));
        mMemberPermissionFragmentList = new ArrayList<>();
        //设置 ViewPager 的内容
        mMemberPermissionFragmentList.add(new VIPMemberFragment());
        mMemberPermissionFragmentList.add(new ReadMeetingMemberFragment());

        // A transparent indicator leaves text color as the only selection cue: the normal color
        // when unselected, pink when selected.
        mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        mTabs.setTabTextColors(getResources().getColor(R.color.tab_text_normal_color), getResources().getColor(R.color.pink));
        MemberPermissionViewPagerAdapter memberPermissionViewPagerAdapter = new MemberPermissionViewPagerAdapter(this, getSupportFragmentManager(), mMemberPermissionFragmentList);
        mViewPager.setAdapter(memberPermissionViewPagerAdapter);

        mTabs.setBackgroundColor(getResources().getColor(R.color.bg_common));
        // Called after setAdapter so the tabs are built from the pager's adapter pages.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

}
