/*
 * Holds the text views of one withdrawal row and fills them from a WithDrawHistoryVo. The amount
 * goes through a string-resource format, and the account, update time, estimated pay time and
 * trade id are shown as returned.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.WithDrawHistoryVo;

/**
 * 提现记录列表项ViewHolder
 *
 */
public class WithDrawHistoryViewHolder extends RecyclerView.ViewHolder{

    /**
     * Found once per holder in the constructor and reused on every bind while the holder is
     * recycled.
     */
    private TextView mWithdrawMoneyTV,mWithdrawAccountTV,
                    mWithdrawTimeTV,mWithdrawEstimatePayTimeTV,mWithdrawOrderNumTV;

    public WithDrawHistoryViewHolder(View itemView) {
        super(itemView);


        mWithdrawMoneyTV = (TextView) itemView.findViewById(R.id.tv_withdraw_money);
        mWithdrawAccountTV = (TextView) itemView.findViewById(R.id.tv_withdraw_account);
        mWithdrawTimeTV = (TextView) itemView.findViewById(R.id.tv_withdraw_time);
        mWithdrawEstimatePayTimeTV = (TextView) itemView.findViewById(R.id.tv_withdraw_estimate_pay_time);
        mWithdrawOrderNumTV = (TextView) itemView.findViewById(R.id.tv_withdraw_order_num);
    }

    public void bindData(WithDrawHistoryVo withDrawHistoryVo){

        // With a null record, the views keep whatever a previous bind put in them.
        if(withDrawHistoryVo == null){
            return;
        }

        Resources resources = mWithdrawMoneyTV.getContext().getResources();

        String formatMoneyPrefix = resources.getString(R.string.format_money_prefix);
        // The amount goes to String.format as returned, so the resource's specifier must accept
        // its type.
        mWithdrawMoneyTV.setText(String.format(formatMoneyPrefix,withDrawHistoryVo.getAmount()));
        mWithdrawAccountTV.setText(withDrawHistoryVo.getAccount());
        // The time shown is the record's update time.
        mWithdrawTimeTV.setText(withDrawHistoryVo.getUpdatedAt());
        mWithdrawEstimatePayTimeTV.setText(withDrawHistoryVo.getEstimateAt());
        mWithdrawOrderNumTV.setText(withDrawHistoryVo.getTradeId());
    }
}
