/*
 * Loads the member purchase options and creates payment orders through BaseModel requests, and
 * reports each result back to the PurchaseContract.View. getPurchaseList sends the saved user
 * token and, for page type 0, a from_page marker. It then hands a non-empty list to the view or
 * shows an error. order posts the product, coupon, token and channel fields to an Alipay or WeChat
 * order endpoint chosen by payType. It passes a non-empty response string straight to the matching
 * payment wrapper.
 */
package com.welnotor.loveandroid.module.purchaseMember.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.alipayapi.AlipayAPI;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.VipPurchaseInfo;
import com.welnotor.loveandroid.module.purchaseMember.contract.PurchaseContract;
import com.welnotor.loveandroid.util.SystemUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.wxapi.WXPayApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PurchaseMemberPresenter extends BasePresenter<PurchaseContract.View, BaseModel>
        implements PurchaseContract.Presenter {
    public PurchaseMemberPresenter(PurchaseContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getPurchaseList(int mediaDetailPageType) {
        Map<String, String> requestParams = new LinkedHashMap<>();
        // 用户token
        requestParams.put("api_token", UserUtils.readUserToken());
        // Only type 0 adds from_page; the activity passes -1 when no page type was given, so in
        // that case only the token is sent.
        if (mediaDetailPageType == 0) {
            requestParams.put("from_page", "course_playlist");
        }

        mModel.doGetArray("/api/v1/pay/shopping", null, requestParams, new TypeToken<List<VipPurchaseInfo>>() {
        }.getType(), new RequestCallback<List<VipPurchaseInfo>>() {
            @Override
            public void onSuccess(List<VipPurchaseInfo> vipPurchaseInfoList) {
                // An empty list is reported as a network error rather than shown as an empty page,
                // so the view keeps its previous rows.
                if (vipPurchaseInfoList == null || vipPurchaseInfoList.isEmpty()) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {

                    mView.updatePurchaseListView(vipPurchaseInfoList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void order(String productId, String token, final int payType, String userCouponId) {
        Map<String, String> requestParams = new LinkedHashMap<>();

        // 用户token
        requestParams.put("api_token", UserUtils.readUserToken());
        // 产品id
        requestParams.put("product_id", productId);
        // 用户优惠券id
        requestParams.put("user_coupon_id", userCouponId);
        requestParams.put("token", token);
        // 渠道
        requestParams.put("link_id", SystemUtils.getLinkId(mView.getContext(), "UMENG_CHANNEL"));

        // 支付宝下单
        String url;
        // 0 selects Alipay, and any other payType value falls through to WeChat.
        if (payType == 0) {
            url = "/api/v1/pay/ali_order/create";
        } else {
            // 微信下单
            url = "/api/v1/pay/wechat_order/create";
        }

        mModel.doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The same payType test as the URL choice, so the response goes to the SDK
                    // whose endpoint created it.
                    if (payType == 0) {
                        // Needs the view's context to be an Activity, because it is cast here.
                        AlipayAPI.alipay((Activity) mView.getContext(), s);
                    } else {
                        WXPayApi.callWXPay(s);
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
}
