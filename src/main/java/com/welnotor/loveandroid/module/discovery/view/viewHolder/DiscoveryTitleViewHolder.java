/*
 * Wraps the discovery title row's view; the adapter binds no data to it.
 */
package com.welnotor.loveandroid.module.discovery.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DiscoveryTitleViewHolder extends RecyclerView.ViewHolder {

    public DiscoveryTitleViewHolder(View itemView) {
        super(itemView);
    }
}
