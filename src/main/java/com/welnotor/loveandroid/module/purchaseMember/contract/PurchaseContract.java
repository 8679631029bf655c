/*
 * Sets the view and presenter roles of the member purchase screen: the presenter loads purchase
 * options and places orders, and the view shows the returned list or moves to phone binding.
 */
package com.welnotor.loveandroid.module.purchaseMember.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.VipPurchaseInfo;

import java.util.List;

public interface PurchaseContract {

    interface View extends IBaseView {

        void updatePurchaseListView(List<VipPurchaseInfo> vipPurchaseInfoList);

        void bindPhone();
    }

    interface Presenter extends IBasePresenter {

        /**
         * 获取会员列表
         */
        void getPurchaseList(int mediaDetailPageType);

        /**
         * 请求订单号
         */
        void order(String productId, String token, int payType, String userCouponId);
    }
}
