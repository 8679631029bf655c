/*
 * Shows the withdrawable balance and links to withdrawing, withdrawal records and a share page.
 * initData creates the presenter and asks for the balance. updateWithdrawableMoney both displays
 * the balance and stores it for the withdraw button, which passes it on to the withdraw screen. A
 * WithDrawEvent posted on the EventBus triggers a new balance request, and the registration made
 * in initData is removed in onDestroy.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.event.WithDrawEvent;
import com.welnotor.loveandroid.module.cash.contract.MyWalletContract;
import com.welnotor.loveandroid.module.cash.presenter.MyWalletPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的钱包界面
 *
 */
@Route(path = "/sayxs/MyWalletActivity")
public class MyWalletActivity extends BaseActivity implements MyWalletContract.View{

    @BindView(R.id.tv_wallet_money)
    TextView mTvBalanceMoney;

    private MyWalletContract.Presenter mPresenter;
    /**
     * Stays 0 until the presenter reports a balance, and is reloaded after a withdrawal. The
     * withdraw button passes whatever value it holds at click time.
     */
    private double mBalanceMoney;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.my_wallet));
        // The right-hand title text opens the share introduction page through onRightClick.
        showRightTextView(true);
        setRightText(getString(R.string.share_to_makemoney));
    }

    @Override
    protected void initData() {
        mPresenter = new MyWalletPresenter(this, new BaseModel());
        mPresenter.getWithdrawableMoney();
        // A withdrawal lowers the balance, so it is loaded again then.
        EventBus.getDefault().register(this);
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posts the event.
     */
    @Subscribe
    public void onWithDrawEvent(WithDrawEvent withDrawEvent) {
        mPresenter.getWithdrawableMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRightClick() {

        goNextActivity("/sayxs/ShareIntroduceActivity");

    }

    @OnClick(R.id.wtv_withdraw_apply)
    public void gotoApplyWithDraw(){

        // The balance travels as the BALANCE_MONEY extra, and the target screen must read the same
        // key.
        ARouter.getInstance()
                .build("/sayxs/WithDrawActivity")
                .withDouble("BALANCE_MONEY",mBalanceMoney)
                .navigation();
    }

    @OnClick(R.id.wtv_withdraw_records)
    public void gotoWithDrawRecords(){
        ARouter.getInstance()
                .build("/sayxs/WithDrawHistoryActivity")
                .navigation();
    }

    @Override
    public void updateWithdrawableMoney(double balanceMoney) {
        mBalanceMoney = balanceMoney;
        // The value is stored before it is shown, so the withdraw button sends the same balance
        // the user sees.
        mTvBalanceMoney.setText(String.format(getString(R.string.format_can_use_money),mBalanceMoney));
    }
}
