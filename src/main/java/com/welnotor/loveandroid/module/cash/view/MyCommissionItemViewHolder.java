/*
 * Holds the text views of one commission row and fills them from a MyCommissionVo. The user name
 * and time are shown as given, and the product title and amount go through string-resource
 * formats.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.MyCommissionVo;

/**
 * 我的佣金中的列表Item
 *
 */
class MyCommissionItemViewHolder extends RecyclerView.ViewHolder{

    /**
     * Looked up once in the constructor, so bindData does not search the view tree on each bind.
     */
    private TextView mUserNameTV,mTimeTV,mEarnHistoryTitleTV,mGetMoneyTV;

    public MyCommissionItemViewHolder(View itemView) {
        super(itemView);

        mUserNameTV = (TextView) itemView.findViewById(R.id.tv_user_name);
        mTimeTV = (TextView) itemView.findViewById(R.id.tv_time);
        mEarnHistoryTitleTV = (TextView) itemView.findViewById(R.id.tv_earn_history_title);
        mGetMoneyTV = (TextView) itemView.findViewById(R.id.tv_get_money);
    }

    public void bindData(MyCommissionVo myCommissionVo){

        // With a null record the views keep whatever a recycled row put in them.
        if(myCommissionVo == null){
            return;
        }

        // The format strings are resolved through the context of the row's own view.
        Resources resources = mUserNameTV.getContext().getResources();

        mUserNameTV.setText(myCommissionVo.getRelatedUserName());
        mTimeTV.setText(myCommissionVo.getCreatedAt());

        String productTitle = myCommissionVo.getProductTitle();
        String formatProductTitle = resources.getString(R.string.format_product_title);
        mEarnHistoryTitleTV.setText(String.format(formatProductTitle,productTitle));

        String formatGetMoney = resources.getString(R.string.format_get_money);
        // The amount is passed to String.format as returned, so the format resource needs a
        // matching specifier.
        mGetMoneyTV.setText(String.format(formatGetMoney,myCommissionVo.getAmount()));
    }
}
