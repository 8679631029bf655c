package com.welnotor.loveandroid.module.member.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.module.collection.view.adapter.CollectionViewPagerAdapter;

import java.util.List;

/**
 * Pages come straight from the caller's list. Titles are fixed by position and assume the order
 * used by MemberPermissionActivity: VIP first, then book VIP.
 */
public class MemberPermissionViewPagerAdapter extends CollectionViewPagerAdapter {
    private Resources mResources;

    public MemberPermissionViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragmentList) {
        super(context, fm, fragmentList);
        mResources = context.getResources();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mResources.getString(position == 0 ? R.string.member_tab_vip : R.string.member_tab_book_vip);
    }
}
