/*
 * Declares the withdrawal contract: the presenter submits a withdrawal request built from payee,
 * account, phone and amount strings, and the view receives the resulting record on success.
 */
package com.welnotor.loveandroid.module.cash.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.WithDrawRecordsVo;

public interface WithDrawContract {
    interface View extends IBaseView{

        void onWithDrawSuccess(WithDrawRecordsVo vo);
    }

    interface Presenter extends IBasePresenter{

        void withdrawableMoney(String payee, String zhifubaoAccount, String phone, String withdrawableMoney);
    }
}
