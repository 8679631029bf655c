/*
 * Binds a section header row for courses, books or topics. The adapter passes one of the three
 * type constants. bindData sets the icon, the title text and the visibility of the description and
 * arrow, then sets a container click whose target also depends on the type.
 */
package com.welnotor.loveandroid.module.home.view.viewholder;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.module.course.view.CourseFragment;

/**
 * Description: 标题
 */

public class HomeTitleViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvTitleIcon;
    private TextView mTvTitleName;
    private TextView mTvTitleDesc;
    private ImageView mIvEnter;
    private View mTitleContainer;

    /**
     * 课程
     */
    public static final int TITLE_TYPE_COURSE = 1;

    /**
     * 书会
     */
    public static final int TITLE_TYPE_BOOK = 2;

    /**
     * 专题
     */
    public static final int TITLE_TYPE_SUBJECT = 3;

    public HomeTitleViewHolder(View itemView) {
        super(itemView);

        mIvTitleIcon = (ImageView) itemView.findViewById(R.id.iv_home_title_icon);
        mTvTitleName = (TextView) itemView.findViewById(R.id.tv_home_title_name);
        mTvTitleDesc = (TextView) itemView.findViewById(R.id.tv_home_title_desc);
        mIvEnter = (ImageView) itemView.findViewById(R.id.iv_enter);
        mTitleContainer = itemView.findViewById(R.id.rl_title_container);

    }

    /**
     * type is final because the click listener reads it when the header is tapped.
     */
    public void bindData(final int type) {

        Resources resources = mTvTitleName.getContext().getResources();

        switch (type) {

            // The course and book cases set the description and arrow back to VISIBLE, because a
            // reused holder may last have shown the topic header, which hides them.
            case TITLE_TYPE_COURSE:
                mTvTitleDesc.setVisibility(View.VISIBLE);
                mIvEnter.setVisibility(View.VISIBLE);
                mTvTitleName.setText(resources.getString(R.string.goods_course_recommend));
                mTvTitleDesc.setText(resources.getString(R.string.more_course));
                Glide.with(mIvTitleIcon.getContext()).load(R.mipmap.ic_course).into(mIvTitleIcon);
                break;

            case TITLE_TYPE_BOOK:
                mTvTitleDesc.setVisibility(View.VISIBLE);
                mIvEnter.setVisibility(View.VISIBLE);
                mTvTitleName.setText(resources.getString(R.string.luqi_book_meeting));
                mTvTitleDesc.setText(resources.getString(R.string.more_book));
                Glide.with(mIvTitleIcon.getContext()).load(R.mipmap.ic_book).into(mIvTitleIcon);
                break;

            // INVISIBLE keeps the hidden views' space in the layout. The description text is left
            // as it was, since it is not shown.
            case TITLE_TYPE_SUBJECT:
                mTvTitleDesc.setVisibility(View.INVISIBLE);
                mIvEnter.setVisibility(View.INVISIBLE);
                mTvTitleName.setText(resources.getString(R.string.topic_recommend));
                Glide.with(mIvTitleIcon.getContext()).load(R.mipmap.ic_special).into(mIvTitleIcon);
                break;

            // An unknown type changes no view but still gets a click listener that does nothing.
            default:
                break;

        }

        mTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the course and book headers navigate. Courses open the CourseActivity route
                // with COURSE_PAGE_TYPE set, and books open the ReadMeetingActivity route with no
                // extras. A topic header click does nothing.
                switch (type) {

                    case TITLE_TYPE_COURSE:
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("COURSE_PAGE_TYPE", CourseFragment.PAGE_TYPE_MORE_RECOMMAND_COURSES);
                        ARouter.getInstance().build("/sayxs/CourseActivity").with(bundle1).navigation();
                        break;

                    case TITLE_TYPE_BOOK:
                        ARouter.getInstance().build("/sayxs/ReadMeetingActivity").navigation();
                        break;

                    default:
                        break;

                }
            }
        });
    }
}
