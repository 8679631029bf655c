/*
 * The view learns only about success or an error. uploadImage starts from a local file path, while
 * updateNickname sends the text directly.
 */
package com.welnotor.loveandroid.module.usercenter.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;

/**
 * Contract for changing the avatar and the nickname.
 */
public interface UpdateUserInfoContract {
    interface View extends IBaseView {

        void showUpdateSuccessView();
    }

    interface Presenter extends IBasePresenter {

        void uploadImage(String localFilePath);

        void updateNickname(String nickname);
    }
}
