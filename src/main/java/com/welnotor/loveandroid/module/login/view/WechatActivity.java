/*
 * Runs the WeChat sign-in screen. Entering it discards the stored session and announces a logout.
 * A tap starts WeChat OAuth through SocialSDK, and its results arrive on the default EventBus in
 * onOauthResult. A received SocialUser goes to LoginPresenter, and loginSuccess either closes the
 * screen with a toast or first asks through a dialog whether to switch to phone login when another
 * account exists. Bus registration happens in initView and is undone in onDestroy, and
 * mIsAskingAnotherAccount is the state shared by loginSuccess and onLoginSuccessEvent.
 */
package com.welnotor.loveandroid.module.login.view;

import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.event.SSOBusEvent;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.entity.LoginResultVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.event.LogoutEvent;
import com.welnotor.loveandroid.module.login.contract.LoginContract;
import com.welnotor.loveandroid.module.login.presenter.LoginPresenter;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.dialog.AnotherAccountLoginDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/sayxs/WechatActivity")
public class WechatActivity extends BaseActivity implements LoginContract.View{

    private static final String TAG = "WechatActivity";

    /**
     * Created in initData with this activity as its view; onOauthResult relies on it being set
     * before a user event arrives.
     */
    protected LoginContract.Presenter mLoginPresenter;

    /**
     * True while the another-account dialog waits for an answer, so LoginSuccessEvent does not
     * close the screen under it.
     */
    private boolean mIsAskingAnotherAccount;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    protected void initView(View view) {
        showTitleBarLine(false);
        // Must run once per instance and be matched by the unregister in onDestroy; EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    protected void initData() {
        // Any earlier session is dropped on entry: the token is overwritten, the stored user is
        // replaced by a new AppUser, and subscribers are told through LogoutEvent.
        UserUtils.writeUserToken("");
        UserUtils.writeAppUser(new AppUser());
        EventBus.getDefault().post(new LogoutEvent());
        mLoginPresenter = new LoginPresenter(this, new BaseModel());
    }

    @OnClick(R.id.wechat_login_container)
    public void wechatLogin(){
        SocialSDK.setDebugMode(true);
        SocialSDK.initWeChat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // Only starts the flow; the outcome is handled later in onOauthResult, one SSOBusEvent per
        // stage.
        SocialSDK.oauthWeChat(this);
    }

    @OnClick(R.id.tv_phone_login)
    public void onPhoneLoginClick() {
        goNextActivity("/sayxs/PhoneLoginActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loginSuccess(LoginResultVo loginResultVo) {
        // With another account, navigation waits for the dialog. Confirm clears the flag and opens
        // phone login without finishing this screen; cancel falls through to the same
        // toast-and-finish as the plain case.
        if (loginResultVo.isHasAnotherAccount()) {
            // Set before the dialog shows, so onLoginSuccessEvent ignores a LoginSuccessEvent
            // posted meanwhile.
            mIsAskingAnotherAccount = true;
            AnotherAccountLoginDialogFragment.newInstance()
                    .setContent(String.format(getString(R.string.another_wechat_account_login_tips), loginResultVo.getAnotherAccountVip()))
                    .setConfirmText(getString(R.string.phone_login))
                    .setOnConfirmListener(new AnotherAccountLoginDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            mIsAskingAnotherAccount = false;
                            goNextActivity("/sayxs/PhoneLoginActivity");
                        }
                        @Override
                        public void onCancel() {
                            handleLoginSuccessNavigation();
                        }
                    })
                    .show(getSupportFragmentManager(), getClass().getSimpleName());
        }else {
            handleLoginSuccessNavigation();
        }
    }

    /**
     * Shared end of both login branches: one toast, then this screen closes.
     */
    private void handleLoginSuccessNavigation() {
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void bindPhoneSuccess() {

    }

    @Subscribe
    public void onOauthResult(SSOBusEvent event) {
        // 0: token received, 1: user received, 2: failure, 3: cancelled
        switch (event.getType()){
            case SSOBusEvent.TYPE_GET_TOKEN:
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_GET_TOKEN");
                break;
            case SSOBusEvent.TYPE_GET_USER:
                // Only the user stage continues the login; the token stage is only logged.
                SocialUser user = event.getUser();
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_GET_USER " + user.toString());
                mLoginPresenter.loginByWechat(user);
                break;
            case SSOBusEvent.TYPE_FAILURE:
                Exception e = event.getException();
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_FAILURE " + e.toString());
                // Failure and cancel show the same oauth_failed toast and leave the screen open
                // for another try.
                Toast.makeText(this, R.string.oauth_failed, Toast.LENGTH_SHORT).show();
                break;
            case SSOBusEvent.TYPE_CANCEL:
                LogUtils.i(TAG, "onOauthResult#BusEvent.TYPE_CANCEL");
                Toast.makeText(this, R.string.oauth_failed, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Any LoginSuccessEvent closes this screen, whatever its payload, unless the another-account
     * dialog is still waiting for an answer.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        if (!mIsAskingAnotherAccount) {
            finish();
        }
    }
}
