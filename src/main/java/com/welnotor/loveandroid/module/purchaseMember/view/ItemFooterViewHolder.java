/*
 * Footer row for the purchase list. Its tips text is set once in the constructor from the
 * purchase_tips_content string parsed as HTML, so the adapter never binds it.
 */
package com.welnotor.loveandroid.module.purchaseMember.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.util.StringUtils;

class ItemFooterViewHolder extends RecyclerView.ViewHolder {
   private TextView mTvPurchaseTips;

    public ItemFooterViewHolder(View itemView) {
        super(itemView);
        mTvPurchaseTips = (TextView) itemView.findViewById(R.id.tv_purchase_tips);
        mTvPurchaseTips.setText(StringUtils.fromHtml(itemView.getContext().getString(R.string.purchase_tips_content)));
    }
}
