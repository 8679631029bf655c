/*
 * Declares the two sides of the login screen. The view receives a login result or a confirmation
 * that a phone was bound. The presenter requests a check code, logs in by phone code or by a
 * social user, and binds a phone.
 */
package com.welnotor.loveandroid.module.login.contract;

import com.elbbbird.android.socialsdk.model.SocialUser;
import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.LoginResultVo;

public interface LoginContract {

    interface View extends IBaseView {

        void loginSuccess(LoginResultVo loginResultVo);

        void bindPhoneSuccess();
    }

    interface Presenter extends IBasePresenter {

        /**
         * An implementation may keep data from this response for the later code-based calls, as
         * LoginPresenter does with its login token.
         */
        void getCheckCode(String phone);

        void loginByPhone(String phone, String code);

        void loginByWechat(SocialUser user);

        void bindPhone(String phone, String code);
    }
}
