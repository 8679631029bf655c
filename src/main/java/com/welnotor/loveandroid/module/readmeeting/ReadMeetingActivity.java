/*
 * Hosts the book-list screen: it sets the page title from a string resource and puts a
 * ReadMeetingFragment, with titles shown and the book-list page type, into the fl_container slot.
 */
package com.welnotor.loveandroid.module.readmeeting;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

/**
 * 读书会
 */
@Route(path = "/sayxs/ReadMeetingActivity")
public class ReadMeetingActivity extends BaseActivity {
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_read_meeting;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.read_meeting));
        // commitAllowingStateLoss commits even after the activity's state has been saved, where a
        // plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ReadMeetingFragment.newInstance(true, ReadMeetingFragment.PAGE_TYPE_READ_MEETING_LIST)).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }
}
