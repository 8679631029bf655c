/*
 * Drives a membership page by turning view requests into HTTP calls on the model and results back
 * into view calls. getMemberStatus picks a status endpoint from the stored page type, or asks the
 * view to prompt login when no user token is saved. order posts a create-order request to the
 * Alipay or WeChat endpoint and hands the returned string to that payment SDK wrapper. Network
 * failures and empty bodies both end in showErrorView. setPageType must run before getMemberStatus
 * for the chosen endpoint to apply.
 */
package com.welnotor.loveandroid.module.member.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.welnotor.loveandroid.alipayapi.AlipayAPI;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.MemberInfoVo;
import com.welnotor.loveandroid.module.member.contract.MemberContract;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.wxapi.WXPayApi;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemberPresenter extends BasePresenter<MemberContract.View, BaseModel> implements MemberContract.Presenter {
    /**
     * 0 selects the book VIP status endpoint and any other value the general VIP one; left unset
     * it is 0.
     */
    private int mPageType;
    public MemberPresenter(MemberContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getMemberStatus() {
        // Without a saved token no request is sent; the view only shows its login prompt.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            mView.showNeedLoginStatus();
        } else {
            Map<String,String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());
            String url;
            if (mPageType == 0) {
                url = "/api/v1/user/book_vip_status";
            } else {
                url = "/api/v1/user/vip_status";

            }
            mModel.doGet(url, null, requestParams, MemberInfoVo.class, new RequestCallback<MemberInfoVo>() {
                @Override
                public void onSuccess(MemberInfoVo memberInfoVo) {
                    // A null body is treated like a failure and shows a fixed message asking the
                    // user to pull down to refresh.
                    if (memberInfoVo != null) {
                        mView.updateMemberView(memberInfoVo);
                    } else {
                        mView.showErrorView("当前网络不稳定，请下拉刷新");
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showErrorView(errorMessage);
                }
            });
        }

    }

    @Override
    public void order(String productId, String token, final int payType) {
        Map<String,String> requestParams = new LinkedHashMap<>();
        // api_token is the saved user token, while the token parameter is whatever the caller
        // passes, such as the token from the member status.
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("product_id", productId);
        requestParams.put("token", token);
        String url ;
        // payType 0 creates an Alipay order; any other value, such as 1, creates a WeChat order.
        if (payType == 0) {
            url = "/api/v1/pay/ali_order/create";
        } else {
            url = "/api/v1/pay/wechat_order/create";
        }
        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The non-empty response is passed unchanged to the SDK wrapper; the Alipay path
                // casts the view's context, so the view must live in an Activity.
                if (!TextUtils.isEmpty(data)){
                    //调支付接口
                    if (payType == 0) {
                        AlipayAPI.alipay((Activity) mView.getContext(), data);
                    } else {
                        WXPayApi.callWXPay(data);
                    }

                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void setPageType(int pageType) {
        // Only stores the value; it takes effect on the next getMemberStatus call.
        mPageType = pageType;
    }

}
