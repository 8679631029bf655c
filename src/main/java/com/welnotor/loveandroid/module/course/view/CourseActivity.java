/*
 * Hosts a single CourseFragment for the new or recommended course lists and is reached through its
 * route path. The page type from the intent extras sets both the title and the fragment's page
 * type.
 */
package com.welnotor.loveandroid.module.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;

@Route(path = "/sayxs/CourseActivity")
public class CourseActivity extends BaseActivity {

    /**
     * Stays 0, the course-list type, when the intent has no extras. The fragment then gets an
     * empty topic id, and the presenter shows the empty view.
     */
    private int mPageType;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                //页面类型，最新课程、更多好课程推荐
                mPageType = bundle.getInt("COURSE_PAGE_TYPE", CourseFragment.PAGE_TYPE_NEW_COURSE);
            }
        }
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(mPageType == CourseFragment.PAGE_TYPE_NEW_COURSE ? R.string.new_course : R.string.good_course));
        //显示课程列表
        CourseFragment courseFragment = CourseFragment.newInstance("", 0,mPageType);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, courseFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }
}
