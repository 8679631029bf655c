/*
 * Gives the two pages of the watched-videos pager their titles by position. The page list and the
 * paging itself come from the inherited collection pager adapter.
 */
package com.welnotor.loveandroid.module.hasLook.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.module.collection.view.adapter.CollectionViewPagerAdapter;

import java.util.List;

/**
 * 描述：已看视频分页, 0 为课程, 1 为书籍 (顺序同 HasLookFragment)
 */
public class HasLookViewPagerAdapter extends CollectionViewPagerAdapter {
    /**
     * Looked up once from the constructor's context and reused for every title request.
     */
    private Resources mResources;

    public HasLookViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(context, fm, fragmentList);
        mResources = context.getResources();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only position 0 is tested: 0 gives the single-course title, and every other position, 1
        // or higher, gives the book title.
        return mResources.getString(position == 0 ? R.string.single_course : R.string.book);
    }
}
