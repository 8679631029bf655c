/*
 * Submits a withdrawal application as an authenticated POST. On success it hands the server's
 * WithDrawRecordsVo to the view; on failure it passes the error message to the view's error
 * display. Every input travels as a string, so the presenter does no parsing or checking of the
 * amount.
 */
package com.welnotor.loveandroid.module.cash.presenter;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.WithDrawRecordsVo;
import com.welnotor.loveandroid.module.cash.contract.WithDrawContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class WithDrawPresenter
        extends BasePresenter<WithDrawContract.View, BaseModel>
        implements WithDrawContract.Presenter {

    public WithDrawPresenter(WithDrawContract.View view, BaseModel model){
        super(view, model);
    }

    @Override
    public void withdrawableMoney(String payee, String zhifubaoAccount, String phone, String withdrawableMoney) {

        // LinkedHashMap keeps the order payee, account, phone, amount, api_token when the
        // parameters are iterated.
        Map<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("payee", payee);
        requestParams.put("account", zhifubaoAccount);
        requestParams.put("phone", phone);
        // The amount string is passed through as given, so "12.50" is sent exactly as typed.
        requestParams.put("amount", withdrawableMoney);
        requestParams.put("api_token", UserUtils.readUserToken());


        String url = "/api/v1/user/withdraw/apply";

        mModel.doPost(url, null, requestParams, WithDrawRecordsVo.class, new RequestCallback<WithDrawRecordsVo>() {
            @Override
            public void onSuccess(WithDrawRecordsVo withDrawRecordsVo) {
                // The record is forwarded without a null check, unlike the wallet balance handler.
                mView.onWithDrawSuccess(withDrawRecordsVo);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });

    }
}
