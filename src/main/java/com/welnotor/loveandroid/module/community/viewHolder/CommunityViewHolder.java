/*
 * Shows one topic row: a cover image sized to a fixed aspect ratio, plus a title. Binding loads
 * the cover through Glide with a placeholder and opens the topic detail route with the topic id on
 * tap. When deletion is allowed, a long press shows a delete popup just above the row.
 */
package com.welnotor.loveandroid.module.community.viewHolder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.TopicsVo;
import com.welnotor.loveandroid.util.UIUtils;
import com.welnotor.loveandroid.widget.popupwindow.DeletePopupwindow;

import java.util.List;

public class CommunityViewHolder extends RecyclerView.ViewHolder {
    private ImageView mIvCover;
    private TextView mTvName;
    private View mViewContainer;

    public CommunityViewHolder(View itemView) {
        super(itemView);

        mIvCover = itemView.findViewById(R.id.iv_main_cover);
        mTvName = itemView.findViewById(R.id.tv_main_title);
        mViewContainer = itemView.findViewById(R.id.view_container);
        setCoverParams();
    }

    private void setCoverParams() {
        int specialWidth = UIUtils.screenWidth;
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 286 / 822 = 375 px.
        int specialHeight = specialWidth * 286 / 822;
        //直接指定长宽比例为822：286
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        // The cast above needs the cover's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        params.height = specialHeight;
        mIvCover.setLayoutParams(params);
    }

    public void bindData(List<TopicsVo> topicsVoList, int position, boolean needDelete) {
        // Each bind sets a new listener that captures this item, so a recycled holder opens the
        // item it now shows.
        final TopicsVo topicsVo = topicsVoList.get(position);
        Glide.with(mIvCover.getContext()).load(topicsVo.getCover()).placeholder(R.mipmap.ic_loading_special).into(mIvCover);
        mTvName.setText(topicsVo.getTitle());
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("TOPIC_ID", topicsVo.getTopicId());
                ARouter.getInstance()
                        .build("/sayxs/SubjectDetailActivity")
                        .with(bundle)
                        .navigation();
            }
        });
        if(needDelete){
            mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    DeletePopupwindow deletePopupwindow =
                            new DeletePopupwindow(mViewContainer.getContext());
                    deletePopupwindow.setId(topicsVo.getTopicId());
                    deletePopupwindow.setPageType(DeletePopupwindow.PAGE_TYPE_SUBJECT_DETAIL);

                    //直接指定偏移量
                    int x = (mViewContainer.getWidth() - deletePopupwindow.getWidth()) / 2;
                    // x centers the popup over the row. showAsDropDown puts the popup's top at the
                    // anchor's bottom plus y, so subtracting both heights places it just above the
                    // row: a 300 px row and a 100 px popup give y = -400.
                    int y = -mViewContainer.getHeight() - deletePopupwindow.getHeight();
                    deletePopupwindow.showAsDropDown(mViewContainer, x, y);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }
}
