/*
 * Declares the withdrawal-history contract: the presenter loads past withdrawals, and the view
 * either shows the list or shows an empty state when none come back.
 */
package com.welnotor.loveandroid.module.cash.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.WithDrawHistoryVo;

import java.util.List;

public interface WithDrawHistoryContract {
    interface View extends IBaseView{

        void updateWithDrawHistoryList(List<WithDrawHistoryVo> list);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter{

        void getWithDrawHistoryList();
    }
}
