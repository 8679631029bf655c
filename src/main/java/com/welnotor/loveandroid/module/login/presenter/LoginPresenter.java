/*
 * Handles the login screen's requests. Each method builds an ordered LinkedHashMap of form fields,
 * posts it through the model, and answers the view from the callback. getCheckCode stores the
 * server's login_token in mLoginToken, and loginByPhone and bindPhone send it back, so a check
 * code must be requested on the same presenter first. A successful login stores the api token and
 * an AppUser through UserUtils, tells the view, posts LoginSuccessEvent and adds a push alias. Any
 * error string goes to showErrorView.
 */
package com.welnotor.loveandroid.module.login.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbbbird.android.socialsdk.model.SocialToken;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.entity.LoginResultVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.module.login.contract.LoginContract;
import com.welnotor.loveandroid.util.EnDecryptUtils;
import com.welnotor.loveandroid.util.SystemUtils;
import com.welnotor.loveandroid.util.UmengPushUtils;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View, BaseModel> implements LoginContract.Presenter {

    /**
     * Written only by getCheckCode's success and read by loginByPhone and bindPhone. It is null
     * until a code is requested, and each new request overwrites it.
     */
    private String mLoginToken;

    public LoginPresenter(LoginContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getCheckCode(String phone) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        // Sends whatever api token a previous login stored through writeUserToken.
        String userToken = UserUtils.readUserToken();
        requestParams.put("api_token", userToken);
        requestParams.put("phone", phone);
        mModel.doPost("/api/login/phone_code", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString does not throw on a missing key: it stores an empty string. Only
                    // data that cannot be parsed as a JSON object reaches the catch.
                    mLoginToken = jsonObject.optString("login_token");
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showErrorView("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void loginByPhone(final String phone, String code) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("phone", phone);
        // The code is sent as the md5 of the typed value, as bindPhone also does. The server
        // therefore compares hashes.
        requestParams.put("code", EnDecryptUtils.md5(code));
        // Pairs this login with the check-code request that getCheckCode sent earlier.
        requestParams.put("login_token", mLoginToken);
        requestParams.put("link_id", SystemUtils.getLinkId(mView.getContext(), "UMENG_CHANNEL"));
        mModel.doPost("/api/login/phone_user", null, requestParams, LoginResultVo.class, new RequestCallback<LoginResultVo>() {
            @Override
            public void onSuccess(LoginResultVo loginResultVo) {
                // A null body is treated as a failure and shows the same message as the parse
                // failure in getCheckCode.
                if (loginResultVo != null) {
                    // The token and user are stored before the view and the LoginSuccessEvent
                    // subscribers are told. Anyone reacting to the login can already read the new
                    // user from UserUtils.
                    UserUtils.writeUserToken(loginResultVo.getApiToken());
                    AppUser appUser = new AppUser();
                    appUser.setPhone(phone);
                    appUser.setUserId(loginResultVo.getUserId());
                    // The AppUser's login token holds the api token from this response, not
                    // mLoginToken.
                    appUser.setLoginToken(loginResultVo.getApiToken());
                    UserUtils.writeAppUser(appUser);
                    mView.loginSuccess(loginResultVo);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    UmengPushUtils.addUmengPushAlias();
                } else {
                    mView.showErrorView("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void loginByWechat(final SocialUser user) {
        // With no social user, nothing is posted and the view gets the generic error.
        if (user == null) {
            mView.showErrorView("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0");
            return;
        }
        Map<String, String> requestParams = new LinkedHashMap<>();
        // The user must carry a token. Its union and open ids identify the account, and the name
        // and avatar are sent for the profile.
        SocialToken socialToken = user.getToken();
        requestParams.put("union_id", socialToken.getUnionid());
        requestParams.put("open_id", socialToken.getOpenId());
        requestParams.put("nickname", user.getName());
        requestParams.put("head_img_url", user.getAvatar());
        requestParams.put("link_id", SystemUtils.getLinkId(mView.getContext(), "UMENG_CHANNEL"));
        mModel.doPost("/api/login/wechat_user", null, requestParams, LoginResultVo.class, new RequestCallback<LoginResultVo>() {
            @Override
            public void onSuccess(LoginResultVo loginResultVo) {
                if (loginResultVo != null) {
                    UserUtils.writeUserToken(loginResultVo.getApiToken());
                    AppUser appUser = new AppUser();
                    appUser.setUserId(loginResultVo.getUserId());
                    // Avatar and nickname come from the social user, not from the response. No
                    // phone is set here.
                    appUser.setAvatar(user.getAvatar());
                    appUser.setNickName(user.getName());
                    appUser.setLoginToken(loginResultVo.getApiToken());
                    UserUtils.writeAppUser(appUser);
                    // When the server requires a phone, the bind-phone screen opens by route
                    // instead of calling loginSuccess. The event and the push alias still happen
                    // in both branches.
                    if (loginResultVo.isNeedBindPhone()) {
                        ARouter.getInstance().build("/sayxs/BindPhoneActivity").navigation();
                    } else {
                        mView.loginSuccess(loginResultVo);
                    }
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    UmengPushUtils.addUmengPushAlias();
                } else {
                    mView.showErrorView("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void bindPhone(final String phone, String code) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        String userToken = UserUtils.readUserToken();
        requestParams.put("api_token", userToken);
        requestParams.put("phone", phone);
        // Sends the token from this presenter's last getCheckCode, so the bind screen must request
        // its own code first.
        requestParams.put("login_token", mLoginToken);
        requestParams.put("code", EnDecryptUtils.md5(code));
        mModel.doPost("/api/v1/user/bind_phone", null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The response body is not read. Success only copies the phone into the stored
                // user and tells the view.
                AppUser appUser = UserUtils.readAppUser();
                if (appUser != null) {
                    appUser.setPhone(phone);
                }
                UserUtils.writeAppUser(appUser);
                mView.bindPhoneSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
