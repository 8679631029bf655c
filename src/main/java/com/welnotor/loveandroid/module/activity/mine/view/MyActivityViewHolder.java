/*
 * Binds one ActivityVo to a text-only row in the joined-activities list: the title, the raw
 * activity time and a status badge. The holder keeps the bound item and acts as its own click
 * listener, routing to the detail screen with the item's id.
 */
package com.welnotor.loveandroid.module.activity.mine.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.ActivityVo;

public class MyActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView mTvActivityName;
    private TextView mTvActivityDuration;
    private ImageView mIvActivityStatus;

    private ActivityVo mData;

    public MyActivityViewHolder(View itemView) {
        super(itemView);
        mTvActivityName = itemView.findViewById(R.id.tv_activity_name);
        mTvActivityDuration = itemView.findViewById(R.id.tv_activity_duration);
        mIvActivityStatus = itemView.findViewById(R.id.iv_activity_status);

        itemView.setOnClickListener(this);
    }

    public void bindData(ActivityVo activityVo) {
        this.mData = activityVo;

        mTvActivityName.setText(activityVo.getTitle());

        // Shows the time string as is, unlike the main list's row, which wraps it in a format
        // resource.
        mTvActivityDuration.setText(activityVo.getActivityTime());

        // Status 1 and 2 pick a badge image; every other value hides the badge, so a recycled row
        // never keeps an old one.
        switch (activityVo.getActivityStatus()) {
            //显示正在进行
            case 1:
                mIvActivityStatus.setVisibility(View.VISIBLE);
                mIvActivityStatus.setImageResource(R.mipmap.ic_activity_ing);
                break;
            //显示已经结束
            case 2:
                mIvActivityStatus.setVisibility(View.VISIBLE);
                mIvActivityStatus.setImageResource(R.mipmap.ic_activity_finished);
                break;

            default:
                //不用显示
                mIvActivityStatus.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_activity_container:
                // Routes only for a click on a view whose id is view_activity_container, and only
                // after bindData has stored an item.
                if (mData != null) {
                    ARouter.getInstance().
                            build("/sayxs/Activity/Detail")
                            .withString("ACTIVITY_ID", mData.getId())
                            .navigation();
                }
                break;
        }
    }
}
