/*
 * Pairs the membership view's callbacks (status shown, login needed) with the presenter's actions:
 * look up status, pick the page type and place an order with a pay type.
 */
package com.welnotor.loveandroid.module.member.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.MemberInfoVo;

public interface MemberContract {
    interface View extends IBaseView {
        void updateMemberView(MemberInfoVo memberInfoVo);
        void showNeedLoginStatus();
    }
    interface Presenter extends IBasePresenter {
        void getMemberStatus();
        void setPageType(int pageType);
        void order(String productId, String token,int payType);
    }
}
