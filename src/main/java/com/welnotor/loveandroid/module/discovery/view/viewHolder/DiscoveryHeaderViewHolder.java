/*
 * Fills the discovery header with tappable navigation items, four to a row, each showing an icon
 * loaded by Glide and a name. bindData rebuilds the rows on each call and sizes every item to a
 * quarter of the screen width after a 32 dp margin. Tapping an item routes to the subject detail
 * screen with its topic id.
 */
package com.welnotor.loveandroid.module.discovery.view.viewHolder;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.DiscoveryNavigationVo;
import com.welnotor.loveandroid.util.UIUtils;

import java.util.List;

public class DiscoveryHeaderViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mNavigationContainer;
    private LayoutInflater mLayoutInflater;

    public DiscoveryHeaderViewHolder(LayoutInflater layoutInflater, View itemView) {
        super(itemView);
        mNavigationContainer = (LinearLayout)itemView.findViewById(R.id.ll_navigation_container);
        mLayoutInflater = layoutInflater;
    }

    public void bindData(List<DiscoveryNavigationVo> discoveryNavigationVoList) {

        // Returns before the container is cleared, so a null or empty list leaves rows from an
        // earlier bind in place.
        if (discoveryNavigationVoList == null || discoveryNavigationVoList.isEmpty()) return;

        // Clearing first keeps items from piling up when a recycled holder is bound again.
        mNavigationContainer.removeAllViews();

        // The cast needs the container's context to be an Activity, or it throws
        // ClassCastException. initScreen runs before the static screenWidth is read.
        UIUtils.initScreen((Activity) mNavigationContainer.getContext());
        int screenWidth = UIUtils.screenWidth;
        // Example: on a 1080 px screen where dip2px returns 96, each item is (1080 - 96) / 4 = 246
        // px wide.
        final int itemWidth = (screenWidth - UIUtils.dip2px(mNavigationContainer.getContext(), 32)) / 4;

        LinearLayout linearLayout = null;
        for (int i = 0; i < discoveryNavigationVoList.size(); i++) {

            // 每4个导航项一行
            if (i % 4 == 0) {
                // Six items open rows at i = 0 and i = 4, holding four and two items. A row is
                // always created at i = 0 before any item is added to it.
                linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_discover_line, mNavigationContainer, false);
                mNavigationContainer.addView(linearLayout);
            }

            final DiscoveryNavigationVo discoveryNavigationVo = discoveryNavigationVoList.get(i);

            View view = mLayoutInflater.inflate(R.layout.item_image_text, mNavigationContainer, false);

            LinearLayout.LayoutParams itemViewLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(itemViewLayoutParams);

            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);

            Glide.with(mNavigationContainer.getContext())
                    .load(discoveryNavigationVo.getIcon())
                    .into(ivImage);

            TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            tvText.setText(discoveryNavigationVo.getName());

            // Copied into a final local so the click listener can capture it.
            final String topicId = discoveryNavigationVo.getTopicId();

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", topicId);
                    ARouter.getInstance()
                            .build("/sayxs/SubjectDetailActivity")
                            .with(bundle)
                            .navigation();
                }
            });
            linearLayout.addView(view);
        }
    }
}
