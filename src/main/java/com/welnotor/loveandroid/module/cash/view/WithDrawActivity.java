package com.welnotor.loveandroid.module.cash.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.WithDrawRecordsVo;
import com.welnotor.loveandroid.event.WithDrawEvent;
import com.welnotor.loveandroid.module.cash.contract.WithDrawContract;
import com.welnotor.loveandroid.module.cash.presenter.WithDrawPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请提现界面
 *
 */
@Route(path = "/sayxs/WithDrawActivity")
public class WithDrawActivity extends BaseActivity implements WithDrawContract.View {

    @BindView(R.id.tv_balance_money)
    TextView mTvBalanceMoney;

    /**
     * The inputs are EditTexts in the layout; the binding hands them over as TextView.
     */
    @BindView(R.id.et_payee_name)
    TextView mEtPayeeName;

    @BindView(R.id.et_zhifubao_account)
    TextView mEtZhifubaoAccount;

    @BindView(R.id.et_phonenum)
    TextView mEtPhoneNum;

    @BindView(R.id.et_withdraw_money)
    TextView mEtWithDrawMoney;

    @BindView(R.id.btn_withdraw)
    Button mBtnWithDraw;

    private WithDrawContract.Presenter mPresenter;
    /**
     * The wallet's balance, passed as a double under "BALANCE_MONEY". Only shown; the server
     * checks the amount against the balance it holds.
     */
    private double mBalanceMoney;

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mBalanceMoney = intent.getExtras().getDouble("BALANCE_MONEY");
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.apply_withdraw));
        mTvBalanceMoney.setText(String.format(getString(R.string.format_can_use_money), mBalanceMoney));
    }

    @Override
    protected void initData() {
        mPresenter = new WithDrawPresenter(this, new BaseModel());
    }

    @OnClick(R.id.btn_withdraw)
    void withdraw() {
        // The texts go as typed; a refusal comes back through showErrorView with the server's text.
        mPresenter.withdrawableMoney(mEtPayeeName.getText().toString(),
                mEtZhifubaoAccount.getText().toString(),
                mEtPhoneNum.getText().toString(),
                mEtWithDrawMoney.getText().toString());
    }

    @Override
    public void onWithDrawSuccess(WithDrawRecordsVo vo) {
        // The user centre reloads its balance on this event.
        EventBus.getDefault().post(new WithDrawEvent());

        Bundle bundle = new Bundle();
        bundle.putSerializable("WITHDRAW_RECORDS", vo);
        goNextActivity("/sayxs/WithDrawResultActivity", bundle);
        finish();
    }
}
