/*
 * Shows the result of a withdrawal. initArgs reads a serialized WithDrawRecordsVo from the
 * WITHDRAW_RECORDS extra, and initData copies its account, amount and estimated pay time into the
 * bound text views. initArgs has to run before initData, because initData reads the record that
 * initArgs stored. The finish button closes the screen.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.entity.WithDrawRecordsVo;

/**
 * 提现结果界面
 *
 */
@Route(path = "/sayxs/WithDrawResultActivity")
public class WithDrawResultActivity extends BaseActivity {

    @BindView(R.id.tv_alipay_account)
    TextView mAlipayAccountTV;

    @BindView(R.id.tv_withdraw_money)
    TextView mWithdrawMoneyTV;

    @BindView(R.id.tv_estimate_pay_time)
    TextView mEstimatePayTimeTV;

    /**
     * Set only by initArgs, and stays null if the intent or its extras are missing.
     */
    WithDrawRecordsVo mRecords;

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                // The cast needs the sender to have put a WithDrawRecordsVo under this same key.
                mRecords = (WithDrawRecordsVo) bundle.getSerializable("WITHDRAW_RECORDS");
            }
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_with_draw_result;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.withdraw_success));
    }

    @Override
    protected void initData() {

        // The three values are shown as the record holds them, without formatting.
        mAlipayAccountTV.setText(mRecords.getAccount());
        mWithdrawMoneyTV.setText(mRecords.getAmount());
        mEstimatePayTimeTV.setText(mRecords.getEstimateTime());
    }

    @OnClick(R.id.btn_finish)
    public void onFinishClick(){

        // Closing this screen returns to the one below it in the back stack.
        finish();
    }
}
