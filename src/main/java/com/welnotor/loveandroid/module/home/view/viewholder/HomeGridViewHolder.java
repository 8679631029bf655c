/*
 * Binds one course or book card in the home grid. The constructor sizes the cover image from the
 * screen width. bindData reads the cover, title and id from a CoursesVo or a BooksVo, then sets a
 * click that opens the media detail route with the page type for that kind.
 */
package com.welnotor.loveandroid.module.home.view.viewholder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.util.UIUtils;

/**
 * Description: 课程、书会GridView条目
 */

public class HomeGridViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvCover;
    private TextView mTvName;
    private View mItemView;

    public HomeGridViewHolder(View itemView) {
        super(itemView);

        mIvCover = (ImageView) itemView.findViewById(R.id.iv_main_cover);
        mTvName = (TextView) itemView.findViewById(R.id.tv_main_title);
        mItemView = itemView;

        int screenWidth = UIUtils.screenWidth;
        // Two cards share the screen width less 48 dp, and the height follows a 118:217 ratio. If
        // 48 dp comes to 144 px on a 1080 px screen, the width is 468 and the height is 468 × 118
        // / 217 = 254.
        int width = (screenWidth - UIUtils.dip2px(mIvCover.getContext(), 48)) / 2;
        int height = width * 118 / 217;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        layoutParams.height = height;
        mIvCover.setLayoutParams(layoutParams);
    }

    public void bindData(Object data) {
        // Null data binds nothing, so a recycled card keeps its earlier cover, title and click.
        if (data != null) {

            String url = "";
            String name = "";
            String id = "";
            boolean isCourse = false;

            // Data of any other class keeps the empty defaults and falls through to the book page
            // type on click.
            if (data instanceof CoursesVo) {
                CoursesVo coursesVo = (CoursesVo) data;
                url = coursesVo.getCover();
                name = coursesVo.getTitle();
                id = coursesVo.getCourseId();
                isCourse = true;
            } else if (data instanceof BooksVo) {
                BooksVo booksVo = (BooksVo) data;
                url = booksVo.getCover();
                name = booksVo.getTitle();
                id = booksVo.getBookId();
                isCourse = false;
            }

            // isCourse and id are reassigned above, so they are copied into final locals that the
            // anonymous listener can capture.
            final boolean isCourseModule = isCourse;

            Glide.with(mIvCover.getContext()).load(url).placeholder(R.mipmap.ic_loading_course).into(mIvCover);
            // A null or empty title becomes an empty string.
            mTvName.setText(TextUtils.isEmpty(name) ? "" : name);

            final String finalId = id;
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", finalId);
                    if (isCourseModule) {
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL);
                        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                    } else {
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL);
                        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                    }
                }
            });
        }
    }
}
