/*
 * Shows the phone and check-code login screen. Text watchers copy both inputs into mMobile and
 * mCode and re-run validMobileAndCode, which enables or disables the two buttons. Sending a code
 * starts a one-second countdown in CheckCodeCountDownHandler and asks the presenter for a code.
 * The login button calls loginByPhone. The presenter answers through loginSuccess or
 * showErrorView. The handler and the validation share currentTime, where 60 means no countdown is
 * running.
 */
package com.welnotor.loveandroid.module.login.view;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.LoginResultVo;
import com.welnotor.loveandroid.module.login.contract.LoginContract;
import com.welnotor.loveandroid.module.login.presenter.LoginPresenter;
import com.welnotor.loveandroid.widget.dialog.AnotherAccountLoginDialogFragment;

/**
 * 手机登录
 */
@Route(path = "/sayxs/PhoneLoginActivity")
public class PhoneLoginActivity extends BaseActivity implements LoginContract.View {

    private static final String TAG = "PhoneLoginActivity";
    /**
     * The `what` value of every countdown message, also used to remove pending ticks.
     */
    public static final int COUNT_DOWN_MESSAGE_TYPE = 1;

    /**
     * Assigned by PhoneLoginActivity_ViewBinding, and nulled again by its unbind.
     */
    @BindView(R.id.et_mobile)
    public EditText mMobileET;
    @BindView(R.id.et_check_code)
    public EditText mCheckCodeET;
    @BindView(R.id.btn_send_check_code)
    public Button mSendCheckCodeBTN;
    @BindView(R.id.iv_select_protocol)
    public ImageView mSelectProtocolIV;
    @BindView(R.id.btn_login)
    protected Button mLoginBTN;

    protected boolean mIsSelectedProtocol;
    /**
     * Null until the first edit. The checks use TextUtils.isEmpty, so null counts as empty.
     */
    protected String mMobile;
    protected String mCode;

    protected LoginContract.Presenter mLoginPresenter;
    protected CheckCodeCountDownHandler mCheckCodeCountDownHandler;

    /**
     * Holds 60 when idle. During a countdown it falls from 60 to 0 and is then reset to 60.
     */
    protected int currentTime = 60;

    private String mFormatCountDown;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View rootView) {
        showTitleBarLine(true);
        setPageTitle(getString(R.string.phone_login_title));
        // Both inputs are still null here, so both buttons start disabled.
        validMobileAndCode();

        mMobileET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores an empty string rather than null once the field has been edited and
                // cleared.
                mMobile = (TextUtils.isEmpty(s) ? "" : s.toString());
                validMobileAndCode();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCheckCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCode = (TextUtils.isEmpty(s) ? "" : s.toString());
                validMobileAndCode();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Send-code is enabled only when the mobile has exactly 11 characters and starts with "1", and
     * no countdown is running. Login also needs a code of exactly 6 characters and the accepted
     * protocol. Digits are not checked.
     */
    private void validMobileAndCode() {
        // For example, "13800138000" has 11 characters and starts with "1", so the button is
        // enabled while currentTime is 60. The currentTime check keeps the button disabled if the
        // user edits the number during a countdown.
        if (TextUtils.isEmpty(mMobile) || !mMobile.startsWith("1") || mMobile.length() != 11 || currentTime < 60) {
            mSendCheckCodeBTN.setEnabled(false);
        } else {
            mSendCheckCodeBTN.setEnabled(true);
        }
        // Login does not depend on the countdown. It needs a valid mobile, a 6-character code and
        // the accepted protocol.
        if (TextUtils.isEmpty(mMobile) || TextUtils.isEmpty(mCode) || !mMobile.startsWith("1") || mMobile.length() != 11 || mCode.length() != 6 || !mIsSelectedProtocol) {
            mLoginBTN.setEnabled(false);
        } else {
            mLoginBTN.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // The protocol starts out accepted. This call also re-runs validation.
        handleProtocolSelect(true);
        mCheckCodeCountDownHandler = new CheckCodeCountDownHandler();
        mFormatCountDown = getString(R.string.format_count_down);
        mLoginPresenter = new LoginPresenter(this, new BaseModel());
    }

    @OnClick(R.id.btn_send_check_code)
    public void sendCheckCode() {
        // Starts the countdown before the request, so the button is disabled at once. An error
        // later resets it only where showErrorView does so, as BindPhoneActivity does.
        mCheckCodeCountDownHandler.sendEmptyMessage(COUNT_DOWN_MESSAGE_TYPE);
        mLoginPresenter.getCheckCode(mMobile);
    }

    @OnClick(R.id.iv_select_protocol)
    public void selectProtocol() {
        handleProtocolSelect(!mIsSelectedProtocol);
    }

    private void handleProtocolSelect(boolean isSelect) {
        mIsSelectedProtocol = isSelect;
        // Validation runs again because the login button depends on this flag.
        mSelectProtocolIV.setImageResource(mIsSelectedProtocol ? R.mipmap.ic_selected : R.mipmap.ic_unselect);
        validMobileAndCode();
    }

    @OnClick(R.id.tv_user_login_protocol)
    public void goUserLoginProtocol() {
        goNextActivity("/sayxs/UserLoginRegisterProtocolActivity");
    }

    @OnClick(R.id.iv_clear)
    public void clearMobile() {
        // Clearing the text fires onTextChanged, which resets mMobile and disables the buttons.
        mMobileET.setText("");
    }

    @OnClick(R.id.btn_login)
    public void login() {
        mLoginPresenter.loginByPhone(mMobile, mCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so the handler no longer updates views after the screen is
        // destroyed.
        if (null != mCheckCodeCountDownHandler) {
            mCheckCodeCountDownHandler.removeMessages(COUNT_DOWN_MESSAGE_TYPE);
        }
    }

    @Override
    public void loginSuccess(LoginResultVo loginResultVo) {
        // When the server reports another account, a dialog shows its VIP value in the message.
        // Confirm opens the WeChat screen by route. Cancel finishes the screen as an ordinary
        // success would.
        if (loginResultVo.isHasAnotherAccount()) {
            AnotherAccountLoginDialogFragment.newInstance().setContent(String.format(getString(R.string.another_wechat_account_login_tips), loginResultVo.getAnotherAccountVip())).setConfirmText(getString(R.string.wechat_login)).setOnConfirmListener(new AnotherAccountLoginDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    goNextActivity("/sayxs/WechatActivity");
                }

                @Override
                public void onCancel() {
                    handlePhoneLoginSuccessNavigation();
                }
            }).show(getSupportFragmentManager(), getClass().getSimpleName());
        } else {
            handlePhoneLoginSuccessNavigation();
        }
    }

    private void handlePhoneLoginSuccessNavigation() {
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void bindPhoneSuccess() {

    }

    /**
     * A non-static inner class, so it reads and writes the activity's currentTime and button. It
     * is created in initData with the no-argument Handler constructor, which uses the creating
     * thread's looper.
     */
    public class CheckCodeCountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN_MESSAGE_TYPE) {
                // From 60, the ticks show 60, 59 and so on down to 1, one second apart. At the
                // next tick currentTime is 0, so the button re-enables and the counter returns to
                // 60, about 60 seconds after the start.
                if (currentTime > 0) {
                    mSendCheckCodeBTN.setText(String.format(mFormatCountDown, currentTime));
                    currentTime--;
                    mSendCheckCodeBTN.setEnabled(false);
                    sendEmptyMessageDelayed(COUNT_DOWN_MESSAGE_TYPE, 1000);
                } else {
                    mSendCheckCodeBTN.setEnabled(true);
                    mSendCheckCodeBTN.setText(R.string.get_check_code);
                    currentTime = 60;
                }
            }
        }
    }
}
