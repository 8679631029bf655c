/*
 * Binds one topic card: a wide topic cover followed by up to two of the topic's courses. The
 * constructor sizes the course images like the home grid cards and the cover like the banner.
 * bindData loads the images and sets the clicks. The cover opens the topic detail route, and each
 * course slot opens the media detail route with the course page type.
 */
package com.welnotor.loveandroid.module.home.view.viewholder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.entity.TopicsVo;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.util.UIUtils;

import java.util.List;

/**
 * Description: 专题
 */

public class HomeSpecialViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvSpecialCover;
    private ImageView mIvCourse1;
    private TextView mTvCourseTitle1;
    private ImageView mIvCourse2;
    private TextView mTvCourseTitle2;
    private View mCourseContainer1;
    private View mCourseContainer2;

    public HomeSpecialViewHolder(View itemView) {
        super(itemView);

        mIvSpecialCover = (ImageView) itemView.findViewById(R.id.iv_special_cover);
        mIvCourse1 = (ImageView) itemView.findViewById(R.id.iv_course_1);
        mTvCourseTitle1 = (TextView) itemView.findViewById(R.id.tv_course_title_1);
        mIvCourse2 = (ImageView) itemView.findViewById(R.id.iv_course_2);
        mTvCourseTitle2 = (TextView) itemView.findViewById(R.id.tv_course_title_2);
        mCourseContainer1 = itemView.findViewById(R.id.ll_course_container_1);
        mCourseContainer2 = itemView.findViewById(R.id.ll_course_container_2);

        setCourseParams(itemView);
        setSpecialParams(itemView);
    }

    /**
     * The cover spans the screen width less 32 dp and keeps the banner's 286:822 ratio. If 32 dp
     * is 96 px on a 1080 px screen, the width is 984 and the height is 984 × 286 / 822 = 342.
     */
    private void setSpecialParams(View itemView) {
        int screenWidth = UIUtils.screenWidth;
        int width = screenWidth - UIUtils.dip2px(itemView.getContext(), 32);
        int height = width * 286 / 822;

        // The cast requires the cover's parent to be a RelativeLayout, just as the course images
        // below require LinearLayout parents.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvSpecialCover.getLayoutParams();
        layoutParams.height = height;
        mIvSpecialCover.setLayoutParams(layoutParams);
    }

    /**
     * This uses the same (width − 48 dp) / 2 and 118:217 numbers as HomeGridViewHolder, so topic
     * courses match the grid cards, and both slots get the same height.
     */
    private void setCourseParams(View itemView) {
        int screenWidth = UIUtils.screenWidth;
        int width = (screenWidth - UIUtils.dip2px(itemView.getContext(), 48)) / 2;
        int height = width * 118 / 217;

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mIvCourse1.getLayoutParams();
        layoutParams1.height = height;
        mIvCourse1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mIvCourse2.getLayoutParams();
        layoutParams2.height = height;
        mIvCourse2.setLayoutParams(layoutParams2);
    }

    public void bindData(final TopicsVo topicsVo) {
        // A null topic binds nothing and leaves the recycled views as they were.
        if (topicsVo != null) {

            Glide.with(mIvSpecialCover.getContext()).load(topicsVo.getCover()).placeholder(R.mipmap.ic_loading_special).into(mIvSpecialCover);

            mIvSpecialCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", topicsVo.getTopicId());
                    ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
                }
            });

            // Only the first two courses are shown. A null list, or a list shorter than two,
            // leaves the unfilled slot's image, title and click untouched from any earlier bind.
            List<CoursesVo> courses = topicsVo.getCourses();
            if (courses != null) {
                // coursesVo1 and coursesVo2 are final so their click listeners can capture them.
                // Each listener sends its own course's id with the course page type.
                final CoursesVo coursesVo1 = courses.size() > 0 ? courses.get(0) : null;
                if (coursesVo1 != null) {
                    Glide.with(mIvCourse1.getContext()).load(coursesVo1.getCover()).placeholder(R.mipmap.ic_loading_course).into(mIvCourse1);
                    mTvCourseTitle1.setText(coursesVo1.getTitle());

                    mCourseContainer1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            bundle.putString("MEDIA_DETAIL_ID", coursesVo1.getCourseId());
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL);
                            ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();

                        }
                    });
                }

                final CoursesVo coursesVo2 = courses.size() > 1 ? courses.get(1) : null;
                if (coursesVo2 != null) {
                    Glide.with(mIvCourse2.getContext()).load(coursesVo2.getCover()).placeholder(R.mipmap.ic_loading_course).into(mIvCourse2);
                    mTvCourseTitle2.setText(coursesVo2.getTitle());

                    mCourseContainer2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            bundle.putString("MEDIA_DETAIL_ID", coursesVo2.getCourseId());
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL);
                            ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();

                        }
                    });
                }

            }


        }
    }
}
