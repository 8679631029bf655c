/*
 * Signs a user in with either a phone number plus a texted check code or WeChat OAuth, acting as
 * the login presenter's view. Text watchers copy each field into mMobile and mCode and call
 * validMobileAndCode, which enables or disables the send and login buttons. Sending a code starts
 * a 60-step countdown on an inner Handler that locks the send button. While that countdown runs,
 * currentTime is below 60, which is how validMobileAndCode knows to keep send disabled. WeChat
 * results arrive as EventBus events in onOauthResult; the activity registers in initView and
 * unregisters in onDestroy. A successful login posts LoginSuccessEvent and closes the page.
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
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.event.SSOBusEvent;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.LoginResultVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.module.login.contract.LoginContract;
import com.welnotor.loveandroid.module.login.presenter.LoginPresenter;
import com.welnotor.loveandroid.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手机号登录页面
 */

@Route(path = "/sayxs/LoginActivity")
public class LoginActivity extends BaseActivity implements LoginContract.View {
    private static final String TAG = "LoginActivity";

    /**
     * The bound fields are not private because the binding class assigns them directly.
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

    protected LoginContract.Presenter mLoginPresenter;

    /**
     * Created in initData. sendCheckCode uses it without a null check.
     */
    protected CheckCodeCountDownHandler mCheckCodeCountDownHandler;
    /**
     * A format string that is filled with the remaining seconds on each tick.
     */
    private String mFormatCountDown;
    /**
     * This is the only message type the countdown handler acts on. sendCheckCode posts it to
     * start the countdown.
     */
    public static final int COUNT_DOWN_MESSAGE_TYPE = 1;

    protected String mMobile;
    protected String mCode;
    protected boolean mIsSelectedProtocol;
    /**
     * Seconds left in the countdown. 60 means no countdown is running, and handleMessage sets it
     * back to 60 when a countdown ends.
     */
    private int currentTime = 60;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View view) {
        showTitleBarLine(false);
        // This runs before anything is typed, while mMobile and mCode are still null, so both
        // buttons start disabled.
        validMobileAndCode();

        mMobileET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field is stored as "", so the checks never see a stale value after the
                // user deletes the text.
                mMobile = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
                validMobileAndCode();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCheckCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mCode = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
                validMobileAndCode();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Paired with the unregister in onDestroy. It is what lets onOauthResult receive the
        // social SDK's events.
        EventBus.getDefault().register(this);
    }

    /**
     * Send-code is enabled for an 11-character number starting with "1" while no countdown runs.
     * Login additionally needs a 6-character code and the accepted protocol. Only the first
     * character and the lengths are checked.
     */
    private void validMobileAndCode() {
        // isEmpty is checked first, so startsWith is never called while mMobile is null.
        if (TextUtils.isEmpty(mMobile) || !mMobile.startsWith("1") || mMobile.length() != 11 || currentTime < 60) {
            mSendCheckCodeBTN.setEnabled(false);
        } else {
            mSendCheckCodeBTN.setEnabled(true);
        }

        // For example, a valid number with a 5-character code keeps login disabled until a sixth
        // character is typed.
        if (TextUtils.isEmpty(mMobile) || TextUtils.isEmpty(mCode) ||
                !mMobile.startsWith("1") || mMobile.length() != 11 || mCode.length() != 6 || !mIsSelectedProtocol) {
            mLoginBTN.setEnabled(false);
        } else {
            mLoginBTN.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // The protocol starts out accepted, and this call also runs validation again.
        handleProtocolSelect(true);
        mCheckCodeCountDownHandler = new CheckCodeCountDownHandler();
        mFormatCountDown = getString(R.string.format_count_down);
        mLoginPresenter = new LoginPresenter(this, new BaseModel());
    }

    @OnClick(R.id.btn_send_check_code)
    public void sendCheckCode() {
        // The countdown starts before the request is sent, so the button is locked whatever the
        // request's outcome.
        mCheckCodeCountDownHandler.sendEmptyMessage(COUNT_DOWN_MESSAGE_TYPE);
        mLoginPresenter.getCheckCode(mMobile);
    }

    @OnClick(R.id.iv_select_protocol)
    public void selectProtocol() {
        // Toggles acceptance. Turning it off disables login at once, through handleProtocolSelect.
        handleProtocolSelect(!mIsSelectedProtocol);
    }

    private void handleProtocolSelect(boolean currentSelected) {
        mIsSelectedProtocol = currentSelected;
        mSelectProtocolIV.setImageResource(mIsSelectedProtocol ? R.mipmap.ic_selected : R.mipmap.ic_unselect);
        validMobileAndCode();
    }

    @OnClick(R.id.tv_user_login_protocol)
    public void goUserLoginProtocol() {
        goNextActivity("/sayxs/UserLoginRegisterProtocolActivity");
    }

    @OnClick(R.id.iv_clear)
    public void clearMobile() {
        // Clearing the text fires the watcher, which resets mMobile to "" and disables both
        // buttons.
        mMobileET.setText("");
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // This can only be reached through the enabled login button, so mMobile and mCode have
        // already passed validMobileAndCode.
        mLoginPresenter.loginByPhone(mMobile, mCode);
    }

    @OnClick(R.id.wechat_login_container)
    public void wechatLogin() {
        // The SDK is set up on every tap before the OAuth flow starts. The result arrives later
        // through onOauthResult.
        SocialSDK.setDebugMode(true);
        SocialSDK.initWeChat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        SocialSDK.oauthWeChat(this);
    }

    /**
     * An inner class, so it can reach the views and currentTime. It is tied to the looper of the
     * thread that creates it in initData.
     */
    public class CheckCodeCountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN_MESSAGE_TYPE) {
                // Tracing it: the first message shows 60 and leaves 59, and each later message,
                // one second apart, shows one less. When a message finds currentTime at 0, the
                // button is enabled again with its original label.
                if (currentTime > 0) {
                    mSendCheckCodeBTN.setText(String.format(mFormatCountDown, currentTime));
                    currentTime--;
                    mSendCheckCodeBTN.setEnabled(false);
                    sendEmptyMessageDelayed(COUNT_DOWN_MESSAGE_TYPE, 1000);
                } else {
                    mSendCheckCodeBTN.setEnabled(true);
                    mSendCheckCodeBTN.setText(R.string.get_check_code);
                    // Back at 60, validMobileAndCode treats the countdown as over, and the next
                    // send starts a full run.
                    currentTime = 60;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCheckCodeCountDownHandler != null) {
            // Removes the pending tick so the handler does not touch views after the activity is
            // gone.
            mCheckCodeCountDownHandler.removeMessages(COUNT_DOWN_MESSAGE_TYPE);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loginSuccess(LoginResultVo loginResultVo) {
        // Other subscribers learn of the login through this event before the page closes.
        EventBus.getDefault().post(new LoginSuccessEvent());
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void bindPhoneSuccess() {

    }

    @Subscribe
    public void onOauthResult(SSOBusEvent event) {
        // Only TYPE_GET_USER carries on with the login, by handing the WeChat user to the
        // presenter. Cancel and failure only show a toast, and the token event is only logged.
        switch (event.getType()) {
            case SSOBusEvent.TYPE_GET_TOKEN:
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_GET_TOKEN");
                break;

            case SSOBusEvent.TYPE_GET_USER:
                SocialUser user = event.getUser();
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_GET_USER " + user.toString());
                mLoginPresenter.loginByWechat(user);
                break;

            case SSOBusEvent.TYPE_CANCEL:
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_CANCEL");
                Toast.makeText(this, R.string.oauth_failed, Toast.LENGTH_SHORT).show();
                break;

            case SSOBusEvent.TYPE_FAILURE:
                Exception ex = event.getException();
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_FAILURE " + ex.toString());
                Toast.makeText(this, R.string.oauth_failed, Toast.LENGTH_SHORT).show();
                break;
            default: break;
        }
    }
}
