/*
 * Binds one ActivityVo to a list row. The constructor looks up the row's views, sizes the cover to
 * a fixed aspect ratio from the screen width, and makes the row its own click listener. bindData
 * loads the cover with Glide as a center-cropped image with rounded corners, fills the title, time
 * and joined-count text through format strings, and picks a status badge. It keeps the bound item,
 * so a click can route to the detail screen with that item's id.
 */
package com.welnotor.loveandroid.module.activity.list.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.ActivityVo;
import com.welnotor.loveandroid.util.UIUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ActivityViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private ImageView mIvActivityCover;
    private TextView mTvActivityName;
    private TextView mTvActivityDuration;
    private TextView mTvActivityJoinedAction;
    private ImageView mIvActivityStatus;

    private ActivityVo mData;

    public ActivityViewHolder(View itemView) {
        super(itemView);
        mIvActivityCover = itemView.findViewById(R.id.iv_activity_cover);
        mTvActivityName = itemView.findViewById(R.id.tv_activity_name);
        mTvActivityDuration = itemView.findViewById(R.id.tv_activity_duration);
        mTvActivityJoinedAction = itemView.findViewById(R.id.tv_activity_joinedaction);
        mIvActivityStatus = itemView.findViewById(R.id.iv_activity_status);

        setCoverParams();

        itemView.setOnClickListener(this);
    }

    /**
     * Scales the cover height to 156/351 of UIUtils.screenWidth; for example, 1080 * 156 / 351 =
     * 480 pixels, and integer division drops any remainder. The cast requires the cover's parent
     * to be a RelativeLayout.
     */
    private void setCoverParams() {
        int width  = UIUtils.screenWidth;
        int height = (width * 156 / 351);
        RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) mIvActivityCover.getLayoutParams();
        coverLayoutParams.height = height;
        mIvActivityCover.setLayoutParams(coverLayoutParams);
    }

    public void bindData(final ActivityVo activity) {
        // Stored so onClick can read the id of whichever item this recycled holder currently
        // shows.
        this.mData = activity;

        //加载圆角 图片
        Glide.with(itemView.getContext())
                .load(activity.getCover())
                .bitmapTransform(new CenterCrop(itemView.getContext()), new RoundedCornersTransformation(itemView.getContext(), UIUtils.dip2px(itemView.getContext(), 5), 0))
                .into(mIvActivityCover);

        mTvActivityName.setText(activity.getTitle());

        mTvActivityDuration.setText(itemView.getContext().getString(R.string.activity_joined_time_fomat, activity.getActivityTime()));
        mTvActivityJoinedAction.setText(itemView.getContext().getString(R.string.activity_joined_num_format, activity.getJoinsNum()));

        // Status 1 and 2 show a badge; any other value hides it, which also clears a badge left by
        // an earlier item bound to this holder.
        switch (activity.getActivityStatus()) {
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
            // Navigation happens only when the clicked view's id is view_activity_container and an
            // item has been bound.
            case R.id.view_activity_container:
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
