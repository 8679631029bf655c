/*
 * Loads the current user's withdrawal history with an authenticated GET decoded as a list of
 * WithDrawHistoryVo. The result is routed to the view: a null or empty list shows the empty state,
 * a non-empty list updates the history, and a request error is shown through the view's error
 * display.
 */
package com.welnotor.loveandroid.module.cash.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.WithDrawHistoryVo;
import com.welnotor.loveandroid.module.cash.contract.WithDrawHistoryContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WithDrawHistoryPresenter
        extends BasePresenter<WithDrawHistoryContract.View, BaseModel>
        implements WithDrawHistoryContract.Presenter {

    public WithDrawHistoryPresenter(WithDrawHistoryContract.View view, BaseModel model){
        super(view, model);
    }

    @Override
    public void getWithDrawHistoryList() {
        String url = "/api/v1/user/withdraw/list";

        Map<String, String> requestParams = new LinkedHashMap<>();
        // The token read from UserUtils is the only request parameter and is what authenticates
        // the request.
        requestParams.put("api_token", UserUtils.readUserToken());

        mModel.doGetArray(url, null, requestParams, new TypeToken<List<WithDrawHistoryVo>>() {
        }.getType(), new RequestCallback<List<WithDrawHistoryVo>>() {
            @Override
            public void onSuccess(List<WithDrawHistoryVo> withDrawHistoryVos) {
                // Null and empty results are treated alike: a response of [] yields showEmptyView,
                // so updateWithDrawHistoryList never receives an empty list.
                if (null == withDrawHistoryVos || withDrawHistoryVos.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    mView.updateWithDrawHistoryList(withDrawHistoryVos);
                }
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
            }
        });

    }
}
