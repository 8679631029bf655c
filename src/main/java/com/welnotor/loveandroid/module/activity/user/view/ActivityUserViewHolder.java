/*
 * Holds the avatar and name views of one activity-user row and fills them from an ActivityUserVo.
 * The views are looked up once in the constructor, so bindData can run again each time the row is
 * recycled without repeating the lookups.
 */
package com.welnotor.loveandroid.module.activity.user.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.ActivityUserVo;
import com.welnotor.loveandroid.widget.glide.CircleBorderTransform;

public class ActivityUserViewHolder extends RecyclerView.ViewHolder {
    private ImageView mIvUserCover;
    private TextView mTvUserName;

    public ActivityUserViewHolder(View itemView) {
        super(itemView);

        mIvUserCover = (ImageView) itemView.findViewById(R.id.iv_activity_user_avatar);
        mTvUserName = (TextView) itemView.findViewById(R.id.tv_activity_user_name);
    }

    public void bindData(ActivityUserVo activityUserVo) {
        // Glide loads the avatar asynchronously and applies CircleBorderTransform before placing
        // it in the image view, using the row view's own context.
        Glide.with(itemView.getContext())
                .load(activityUserVo.getAvatar())
                .bitmapTransform(new CircleBorderTransform(itemView.getContext()))
                .into(mIvUserCover);
        mTvUserName.setText(activityUserVo.getNickName());

    }
}
