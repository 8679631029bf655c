/*
 * Builds the home screen from a tab strip, a pull-to-refresh recommendation grid and a ViewPager
 * of topic fragments. Tab 0 shows the grid, and tab i above 0 shows pager page i-1; two listeners
 * keep tab and page selection in step. initData creates the presenter and starts the first
 * request. The answer arrives in updateHomeRecommend or showErrorView, and both stop the spinner.
 * The first successful answer also fills mTopicFragments, which both the pager adapter and the tab
 * strip depend on.
 */
package com.welnotor.loveandroid.module.home.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.HomeRecommandVo;
import com.welnotor.loveandroid.entity.TopicsVo;
import com.welnotor.loveandroid.module.course.view.CourseFragment;
import com.welnotor.loveandroid.module.home.contract.HomeContract;
import com.welnotor.loveandroid.module.home.presenter.HomePresenter;
import com.welnotor.loveandroid.module.home.view.adapter.HomeRecommendAdapter;
import com.welnotor.loveandroid.module.home.view.itemdecoration.HomeItemDecoration;
import com.welnotor.loveandroid.module.main.MainActivity;
import com.welnotor.loveandroid.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 第一个标签是推荐列表, 其后每个专题一个标签(HomeItemFragment)
 */
public class HomeFragment extends BaseFragment implements HomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    private TabLayout mTabLayout;
    private SwipeRefreshLayout mRefreshLayout;
    private ViewPager mViewPager;
    private HomeRecommendAdapter mAdapter;
    private HomeContract.Presenter mPresenter;
    /**
     * Read live by the pager adapter. It is filled only while empty and is not cleared anywhere
     * here, so later refreshes keep the first set of topic tabs.
     */
    private List<HomeItemFragment> mTopicFragments = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mTabLayout = contentView.findViewById(R.id.tabs);
        mRefreshLayout = contentView.findViewById(R.id.refresh_layout);
        mViewPager = contentView.findViewById(R.id.viewpager);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);

        // 课程、书会为两列, 其余条目占满一行
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Refers to mAdapter, which is assigned below. This works because span sizes are only
        // requested during layout, after the adapter has been set.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) == HomeRecommendAdapter.GRID_TYPE ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The 16 dp gap is converted to pixels for the device density before it is passed to the
        // decoration, together with the grid view type.
        recyclerView.addItemDecoration(new HomeItemDecoration(UIUtils.dip2px(getContext(), 16), HomeRecommendAdapter.GRID_TYPE));
        mAdapter = new HomeRecommendAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on before the first request so the initial load shows progress;
        // updateHomeRecommend or showErrorView turns it off.
        mRefreshLayout.setRefreshing(true);

        // This adapter reads mTopicFragments directly, so it reports zero pages until topics
        // arrive and must be notified after the list grows.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mTopicFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTopicFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTopicFragments.get(position).getFragmentTitle();
            }
        });

        // Added before any topic tab so the recommendation tab always sits at index 0, and topic
        // tabs appended later take indices 1 and up.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.home_recommend));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 第0个标签显示推荐列表, 第i个标签显示第i-1个专题
                int position = tab.getPosition();
                // Example: selecting tab 3 hides the refresh layout, shows the pager and jumps to
                // page 2 without animation.
                mRefreshLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                mViewPager.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (position > 0) {
                    mViewPager.setCurrentItem(position - 1, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page p belongs to tab p+1. The isSelected check skips a tab that is already
                // selected, so a tab tap that moved the pager does not start a second round of
                // selection.
                TabLayout.Tab tab = mTabLayout.getTabAt(position + 1);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new HomePresenter(this, new BaseModel());
        mPresenter.getHomeRecommend();
    }

    @Override
    public void onRefresh() {
        // mPresenter stays null until initData runs, so a pull that comes earlier is ignored.
        if (mPresenter != null) {
            mPresenter.getHomeRecommend();
        }
    }

    @Override
    public void updateHomeRecommend(HomeRecommandVo homeRecommandVo) {
        // Stops the spinner whether this answer came from the first load or from a
        // pull-to-refresh.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(homeRecommandVo);

        // 专题标签只创建一次
        List<TopicsVo> topics = homeRecommandVo.getTopics();
        // A null topic list adds no tabs. A later answer with different topics still leaves the
        // original tabs in place.
        if (mTopicFragments.isEmpty() && topics != null) {
            for (TopicsVo topicsVo : topics) {
                HomeItemFragment fragment = HomeItemFragment.newInstance();
                Bundle bundle = new Bundle();
                // Each topic fragment gets its topic id and the course-list page type as
                // arguments. The title set below is what the pager reads back through
                // getFragmentTitle.
                bundle.putString("TOPIC_ID", topicsVo.getTopicId());
                bundle.putInt("COURSE_PAGE_TYPE", CourseFragment.PAGE_TYPE_COURSE_LIST);
                fragment.setArguments(bundle);
                fragment.setTitle(topicsVo.getTitle());
                mTopicFragments.add(fragment);
                // The tab is appended in the same order as its fragment, which keeps tab i+1
                // aligned with page i.
                mTabLayout.addTab(mTabLayout.newTab().setText(topicsVo.getTitle()));
            }
            // Without this call the pager keeps its earlier count of zero and shows no topic
            // pages.
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        // The base error view is shown first, and then the spinner is stopped so a failed pull
        // does not keep spinning.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 标题栏属于MainActivity, 首页不显示标题栏
        if (!hidden) {
            ((MainActivity) getActivity()).showTitleBar(false);
        }
    }
}
