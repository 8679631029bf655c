/*
 * Shows three tabbed collection pages (course, community and read-meeting lists, each in its
 * collection mode) in a ViewPager, and refreshes one of them when a CollectionEvent arrives on the
 * EventBus. initView registers with the bus, builds the fragments in a fixed order and hands them
 * to the pager adapter, and onDestroy unregisters. The event's type is used as an index into that
 * order, so the list order here, the adapter's page titles and the switch cases must stay in step.
 */
package com.welnotor.loveandroid.module.collection.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.event.CollectionEvent;
import com.welnotor.loveandroid.module.collection.view.adapter.CollectionViewPagerAdapter;
import com.welnotor.loveandroid.module.community.CommunityFragment;
import com.welnotor.loveandroid.module.course.view.CourseFragment;
import com.welnotor.loveandroid.module.readmeeting.ReadMeetingFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/sayxs/CollectionActivity")
public class CollectionActivity extends BaseActivity {

  @BindView(R.id.tabs)
  TabLayout mTabs;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  /**
   * Index 0 is the course page, 1 community and 2 read-meeting; the event handler casts by these
   * indexes.
   */
  private List<BaseFragment> mFragmentList = new ArrayList<>();

  @Override
  protected Integer getLayoutId() {
    return R.layout.base_tabviewpager;
  }

  @Override
  protected void initView(View root) {
    setPageTitle(getString(R.string.collection));
    // Registration here is matched by the unregister in onDestroy, so events are only delivered
    // between these two calls.
    EventBus.getDefault().register(this);
    mTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
    mTabs.setTabTextColors(getResources().getColor(R.color.tab_text_normal_color), getResources().getColor(R.color.pink));
    mFragmentList.add(CourseFragment.newInstance(null, 0, CourseFragment.PAGE_TYPE_COLLECTION));
    mFragmentList.add(CommunityFragment.newInstance(CommunityFragment.PAGE_TYPE_COLLECTION));
    mFragmentList.add(ReadMeetingFragment.newInstance(false, ReadMeetingFragment.PAGE_TYPE_COLLECTION));

    CollectionViewPagerAdapter collectionViewPagerAdapter = new CollectionViewPagerAdapter(this, getSupportFragmentManager(), mFragmentList);
    mViewPager.setAdapter(collectionViewPagerAdapter);
    // A limit equal to the page count (3) keeps every page alive while another is shown.
    mViewPager.setOffscreenPageLimit(mFragmentList.size());
    mTabs.setBackgroundColor(getResources().getColor(R.color.bg_common));

    // Called after setAdapter so the tabs take their text from the adapter's getPageTitle.
    mTabs.setupWithViewPager(mViewPager);
  }

  @Override
  protected void initData() {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateCollectionEvent(CollectionEvent collectionEvent) {
    if (collectionEvent != null) {
      try {
        // Types 0, 1 and 2 refresh the page at that index; any other type does nothing. Any
        // exception thrown while refreshing is printed and swallowed.
        switch (collectionEvent.getType()) {
          case 0:
            CourseFragment courseFragment = (CourseFragment) mFragmentList.get(0);
            courseFragment.onRefresh();
            break;
          case 1:
            CommunityFragment communityFragment = (CommunityFragment) mFragmentList.get(1);
            communityFragment.onRefresh();
            break;
          case 2:
            ReadMeetingFragment readMeetingFragment = (ReadMeetingFragment) mFragmentList.get(2);
            readMeetingFragment.onRefresh();
            break;
            default:
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
