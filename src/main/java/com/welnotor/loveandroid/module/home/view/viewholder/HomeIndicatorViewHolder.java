/*
 * Holds the three entry views of the home indicator row. When bound, each view opens a screen
 * through ARouter by path: the course screen in new-course mode, the reading-meeting screen and
 * the community screen.
 */
package com.welnotor.loveandroid.module.home.view.viewholder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.module.course.view.CourseFragment;

/**
 * Description: 指示器条目, 最新课程、读书会、学习组织的入口
 */

public class HomeIndicatorViewHolder extends RecyclerView.ViewHolder {

    private View mNewCourseView;
    private View mReadMeetingView;
    private View mCommunityView;

    public HomeIndicatorViewHolder(View itemView) {
        super(itemView);

        mNewCourseView = itemView.findViewById(R.id.tv_new_course);
        mReadMeetingView = itemView.findViewById(R.id.tv_read_meeting);
        mCommunityView = itemView.findViewById(R.id.tv_community);
    }

    /**
     * Takes no data and only sets the three click listeners, so calling it again on a recycled
     * holder simply replaces them.
     */
    public void bindData() {
        mNewCourseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The extras carry the new-course page type under COURSE_PAGE_TYPE. HomeFragment
                // uses the same key with the course-list value for its topic tabs.
                bundle.putInt("COURSE_PAGE_TYPE", CourseFragment.PAGE_TYPE_NEW_COURSE);
                // The path string must match the @Route path declared on the target activity, or
                // the navigation finds no destination.
                ARouter.getInstance().build("/sayxs/CourseActivity").with(bundle).navigation();
            }
        });

        mReadMeetingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/sayxs/ReadMeetingActivity").navigation();
            }
        });

        mCommunityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/sayxs/CommunityActivity").navigation();
            }
        });
    }
}
