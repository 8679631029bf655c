/*
 * Declares the wallet contract: the presenter fetches the withdrawable balance and passes it to
 * the view as a double.
 */
package com.welnotor.loveandroid.module.cash.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;

public interface MyWalletContract {
    interface View extends IBaseView{

        void updateWithdrawableMoney(double money);
    }

    interface Presenter extends IBasePresenter{

        void getWithdrawableMoney();
    }
}
