/*
 * controlJump lets the view continue once the version check has nothing to show or the user has
 * dealt with the upgrade dialog.
 */
package com.welnotor.loveandroid.module.usercenter.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;

/**
 * Contract for the version check.
 */
public interface UpgradeContract {
    interface View extends IBaseView {

        void controlJump();
    }

    interface Presenter extends IBasePresenter {

        void checkAppVersion();
    }
}
