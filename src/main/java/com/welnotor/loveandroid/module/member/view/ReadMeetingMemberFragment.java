/*
 * Shows reading-meeting membership status with a buy/renew button and an optional remaining-time
 * line, backed by MemberPresenter on the book VIP page type. initView registers with EventBus and
 * hides the button and time line; initData builds the presenter, sets the page type, fetches
 * status and wires pull-to-refresh to refetch. A button click either opens the login route or
 * shows a pay-method dialog whose choice becomes an order. Pay results return as EventBus events;
 * a success refetches status and broadcasts PaySuccessEvent. onDestroy unregisters from EventBus.
 */
package com.welnotor.loveandroid.module.member.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.alipayapi.AliPayResultEvent;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.ExpireTimeVo;
import com.welnotor.loveandroid.entity.MemberInfoVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.event.PaySuccessEvent;
import com.welnotor.loveandroid.module.member.contract.MemberContract;
import com.welnotor.loveandroid.module.member.presenter.MemberPresenter;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.StringUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.dialog.PaySelectDialogFragment;
import com.welnotor.loveandroid.wxapi.WXPayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadMeetingMemberFragment extends BaseFragment implements MemberContract.View {
    /**
     * Passed to the presenter: 0 selects the book VIP status endpoint, 1 or any other value the
     * general one.
     */
    public static final int PAGE_TYPE_BOOK_VIP = 0;
    public static final int PAGE_TYPE_VIP = 1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_member_renew)
    public Button mMemberRenewBTN;
    @BindView(R.id.tv_member_tips)
    protected TextView mTvMemberTips;
    @BindView(R.id.tv_remain_time_tips)
    public TextView mRemainTimeTipsTV;
    /**
     * Set in initArgs and handed to the presenter in initData.
     */
    protected int mPageType;
    protected MemberContract.Presenter mPresenter;
    /**
     * Last status from updateMemberView; onPayClick reads its product id and token to place the
     * order.
     */
    protected MemberInfoVo mMemberInfoVo;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_readmeeting_member;
    }

    @Override
    protected void initArgs() {
        mPageType = PAGE_TYPE_BOOK_VIP;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the pay and login subscribers stay live for
        // the whole view lifetime.
        EventBus.getDefault().register(this);
        // Both stay hidden until a status or the login prompt arrives.
        mMemberRenewBTN.setVisibility(View.GONE);
        mRemainTimeTipsTV.setVisibility(View.GONE);
        initMemberTips();
    }

    protected void initMemberTips() {
        mTvMemberTips.setText(StringUtils.fromHtml(getString(R.string.read_meeting_member_tips)));
    }

    @Override
    protected void initData() {
        // setPageType runs before getMemberStatus so the first fetch already uses this page's
        // endpoint.
        mPresenter = new MemberPresenter(this, new BaseModel());
        mPresenter.setPageType(mPageType);
        mPresenter.getMemberStatus();
        // A pull only refetches; the spinner is stopped later by updateMemberView or
        // showErrorView.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMemberStatus();
            }
        });
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        // Stops the spinner so a failed refresh does not keep spinning.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateMemberView(MemberInfoVo memberInfoVo) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mMemberInfoVo = memberInfoVo;
        mMemberRenewBTN.setVisibility(View.VISIBLE);
        mMemberRenewBTN.setText(memberInfoVo.getButton());
        ExpireTimeVo expireTimeVo = memberInfoVo.getExpireTime();
        // The time line is shown only for a non-empty value; a missing or empty one leaves the
        // view as it was.
        if (expireTimeVo != null) {
            String expireTimeStr = expireTimeVo.getRoleRemainTime();
            if (!TextUtils.isEmpty(expireTimeStr)) {
                mRemainTimeTipsTV.setVisibility(View.VISIBLE);
                mRemainTimeTipsTV.setText(expireTimeStr);
            }
        }
        // Status 0 gives a disabled grey button; any other value, e.g. 1, gives an enabled pink
        // one.
        int status = memberInfoVo.getStatus();
        if (status == 0) {
            //不能点击态
            mMemberRenewBTN.setEnabled(false);
            mMemberRenewBTN.setBackgroundResource(R.drawable.bg_grey_circle_rectangle_35);
        } else {
            mMemberRenewBTN.setEnabled(true);
            mMemberRenewBTN.setBackgroundResource(R.drawable.bg_pink_circle_rectangle_35);
        }

    }

    @OnClick(R.id.btn_member_renew)
    public void onPayClick() {
        // With no token the click opens the login route; the cast needs MemberPermissionActivity
        // as host.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MemberPermissionActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            PaySelectDialogFragment paySelectDialogFragment = PaySelectDialogFragment.newInstance();
            paySelectDialogFragment.setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(int payType) {
                    // payType comes from the dialog: 0 means Alipay, any other value WeChat, per
                    // the presenter.
                    mPresenter.order(mMemberInfoVo.getProductId(), mMemberInfoVo.getToken(), payType);
                }
            }).show(getChildFragmentManager(), PaySelectDialogFragment.class.getSimpleName());
        }
    }


    /**
     * Both member tabs are alive in the pager; only the shown tab, where the order was placed,
     * handles a pay result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResultEvent(AliPayResultEvent event) {
        if (event != null && getUserVisibleHint()) {
            LogUtils.i(event.toString());
            // Both status strings count as success; any other value, null included, shows the
            // failure toast.
            if ("9000".equals(event.getResultStatus()) || "8000".equals(event.getResultStatus())) {
                handlePaySuccess();
            } else {
                Toast.makeText(getActivity(), R.string.pay_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Refetches status so the button and time line reflect the purchase, then tells other
     * subscribers through PaySuccessEvent.
     */
    private void handlePaySuccess() {
        Toast.makeText(getActivity(), R.string.pay_success, Toast.LENGTH_SHORT).show();
        mPresenter.getMemberStatus();
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayResultEvent event) {
        if (event != null && getUserVisibleHint()) {
            LogUtils.i(event.toString());
            // Code 0 is success; every other code shows the failure toast.
            switch (event.getCode()) {
                //支付成功
                case 0:
                    handlePaySuccess();
                    break;
                //支付失败
                default:
                    Toast.makeText(getActivity(), R.string.pay_failed, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Has no visibility check, so every registered tab refreshes; the spinner is turned on by hand
     * because no pull started it.
     */
    @Subscribe//登录成功，需要刷新数据
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getMemberStatus();
    }

    @Override
    public void showNeedLoginStatus() {
        // The login prompt reuses the buy button; with no token saved its click leads to the login
        // route.
        mMemberRenewBTN.setVisibility(View.VISIBLE);
        mMemberRenewBTN.setText(getString(R.string.to_be_book_vip));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
