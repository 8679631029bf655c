/*
 * Declares the commission screen's contract: the presenter loads share earnings, and the view
 * either shows the returned list or shows an empty state when there is none.
 */
package com.welnotor.loveandroid.module.cash.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.MyCommissionVo;

import java.util.List;

public interface MyCommissionContract {
    interface View extends IBaseView{

        void updateMyCommissionView(List<MyCommissionVo> list);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter{

        void getShareEarning();
    }
}
