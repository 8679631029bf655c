package com.welnotor.loveandroid.module.usercenter.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.UserCenterVo;

/**
 * Contract for the "Mine" tab, which shows the logged-in user's profile.
 */
public interface UserCenterContract {
    interface View extends IBaseView {

        void updateUserProfileView(UserCenterVo userCenterVo);
    }

    interface Presenter extends IBasePresenter {

        void getUserProfileInfo();
    }
}
