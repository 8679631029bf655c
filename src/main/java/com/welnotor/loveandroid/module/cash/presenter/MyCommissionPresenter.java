/*
 * Loads the current user's share earnings with an authenticated GET to an array endpoint and
 * routes the outcome to the view. A null or empty list shows the empty state and any other list is
 * passed on for display. Request errors go to the view's error display.
 */
package com.welnotor.loveandroid.module.cash.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.MyCommissionVo;
import com.welnotor.loveandroid.module.cash.contract.MyCommissionContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyCommissionPresenter
        extends BasePresenter<MyCommissionContract.View, BaseModel>
        implements MyCommissionContract.Presenter {

    public MyCommissionPresenter(MyCommissionContract.View view, BaseModel model){
        super(view, model);
    }

    @Override
    public void getShareEarning() {

        String url = "/api/v1/share/earnings";

        Map<String, String> requestParams = new LinkedHashMap<>();
        // The stored user token is sent as the api_token request parameter; LinkedHashMap keeps
        // the parameters in insertion order.
        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doGetArray(url, null, requestParams, new TypeToken<List<MyCommissionVo>>() {
        }.getType(), new RequestCallback<List<MyCommissionVo>>() {
            @Override
            public void onSuccess(List<MyCommissionVo> myCommissionVoList) {
                // Null is checked first so that isEmpty is never called on a null list; both null
                // and [] lead to showEmptyView, so the update method only ever receives a
                // non-empty list.
                if (null == myCommissionVoList || myCommissionVoList.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    mView.updateMyCommissionView(myCommissionVoList);
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });
    }
}
