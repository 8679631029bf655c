/*
 * Holds the footer row's view. It keeps no fields and nothing is ever bound to it.
 */
package com.welnotor.loveandroid.module.media.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonFooterViewHolder extends RecyclerView.ViewHolder {

    public CommonFooterViewHolder(View itemView) {
        super(itemView);
    }

}
