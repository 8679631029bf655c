/*
 * Supplies a given list of fragments to a ViewPager by position and titles pages by position. The
 * list is held by reference, so later changes to the caller's list change what getCount reports.
 */
package com.welnotor.loveandroid.module.collection.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;

import java.util.List;

public class CollectionViewPagerAdapter extends FragmentPagerAdapter {
  private List<BaseFragment> mFragmentList;
  private Resources mResources;


  public CollectionViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
    super(fm);
    mFragmentList = fragmentList;
    mResources = context.getResources();
  }


  @Override
  public Fragment getItem(int position) {
    return mFragmentList.get(position);
  }

  @Override
  public int getCount() {
    // A null list yields zero pages rather than an exception.
    return mFragmentList == null ? 0 : mFragmentList.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {

    switch (position) {
      case 0:
        return mResources.getString(R.string.single_course);
      case 1:
        return mResources.getString(R.string.subject);
      // Position 2 and any higher position share the book title; 0 is single course and 1 is
      // subject.
      case 2:
      default:
        return mResources.getString(R.string.book);
    }
  }
}
