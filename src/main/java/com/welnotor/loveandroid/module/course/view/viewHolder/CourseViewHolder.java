/*
 * Fills one course row from a course entry and wires its taps. bindData reads the entry at the
 * given position and loads its cover with Glide and a placeholder. It shows the title and view
 * count and labels the row by course type. A tap opens the media detail screen through ARouter,
 * with the course id, page type and course type in a Bundle. When deletion is allowed, a long
 * press shows a delete popup placed over the row.
 */
package com.welnotor.loveandroid.module.course.view.viewHolder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.widget.popupwindow.DeletePopupwindow;

import java.util.List;

/**
 * desc : 课程列表的 ViewHolder
 */

public class CourseViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvCourseCover;
    private TextView mTvCourseTitle;
    private TextView mTvCourseBrowserNum;
    private View mViewCourseContainer;
    private TextView mTvCourseType;

    public CourseViewHolder(View itemView) {
        super(itemView);
        mIvCourseCover = itemView.findViewById(R.id.iv_main_cover);
        mTvCourseTitle = itemView.findViewById(R.id.tv_main_title);
        mTvCourseBrowserNum = itemView.findViewById(R.id.tv_browser_num);
        mViewCourseContainer = itemView.findViewById(R.id.view_course_container);
        mTvCourseType = itemView.findViewById(R.id.tv_card_type);
    }

    /**
     * position must be a valid index into coursesVoList; the adapter only binds content positions
     * here, since its footer uses another holder. With a null list nothing is updated and the
     * views keep their old content.
     */
    public void bindData(List<CoursesVo> coursesVoList, int position, boolean needDelete, final int courseType) {
        if (coursesVoList != null) {
            final CoursesVo coursesVo = coursesVoList.get(position);
            Glide.with(mIvCourseCover.getContext()).load(coursesVo.getCover()).placeholder(R.mipmap.ic_loading_course).into(mIvCourseCover);
            mTvCourseTitle.setText(coursesVo.getTitle());
            mTvCourseBrowserNum.setText(String.valueOf(coursesVo.getViews()));

            // 0 shows the video label and 1 the audio label; any other value clears the text, so a
            // recycled row keeps no stale label.
            if (courseType == 0) {
                mTvCourseType.setText(mTvCourseType.getContext().getString(R.string.course_type_video));
            } else if (courseType == 1) {
                mTvCourseType.setText(mTvCourseType.getContext().getString(R.string.course_type_audio));
            } else {
                mTvCourseType.setText("");
            }

            // A new listener replaces the old one on each bind, so a recycled row opens the course
            // it now shows.
            mViewCourseContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", coursesVo.getCourseId());
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL);
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", courseType);
                    ARouter.getInstance().build("/sayxs/MediaDetailActivity")
                            .with(bundle).navigation();
                }
            });

            // Returning true from onLongClick consumes the press, so the click listener does not
            // also open the detail screen.
            if (needDelete) {
                mViewCourseContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DeletePopupwindow deletePopupwindow = new DeletePopupwindow(mViewCourseContainer.getContext());
                        deletePopupwindow.setPageType(DeletePopupwindow.PAGE_TYPE_COURSE_DETAIL);
                        deletePopupwindow.setId(coursesVo.getCourseId());
                        // 弹窗水平居中显示在条目上方
                        int xoff = (mViewCourseContainer.getWidth() - deletePopupwindow.getWidth()) / 2;
                        // showAsDropDown places the popup below its anchor, so moving it up by the
                        // row height plus the popup height puts it above the row, e.g. a row of
                        // 200 and a popup of 120 give yoff -320.
                        int yoff = -mViewCourseContainer.getHeight() - deletePopupwindow.getHeight();
                        deletePopupwindow.showAsDropDown(mViewCourseContainer, xoff, yoff);
                        return true;
                    }
                });
            }
        }

    }

}
