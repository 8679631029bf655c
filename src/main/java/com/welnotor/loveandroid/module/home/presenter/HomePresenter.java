/*
 * Requests the home recommendation data with the stored user token. It hands the parsed result to
 * the home view, or an error message when the request fails or the body is empty.
 */
package com.welnotor.loveandroid.module.home.presenter;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.HomeRecommandVo;
import com.welnotor.loveandroid.module.home.contract.HomeContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View, BaseModel> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view, BaseModel model) {
        super(view, model);
    }

    /**
     * 首页推荐: banner、课程、书会、专题
     */
    @Override
    public void getHomeRecommend() {
        Map<String, String> requestParams = new LinkedHashMap<>();
        // The token is read on each call, so every refresh sends whatever token is stored at that
        // moment.
        requestParams.put("api_token", UserUtils.readUserToken());
        mModel.doGet("/api/v1/homepage/index", null, requestParams, HomeRecommandVo.class, new RequestCallback<HomeRecommandVo>() {
            @Override
            public void onSuccess(HomeRecommandVo homeRecommandVo) {
                // A null body is treated as a failure. The view gets the pull-to-refresh hint
                // instead of an update that HomeFragment would dereference, and its error path
                // also stops the refresh spinner.
                if (homeRecommandVo == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    return;
                }
                mView.updateHomeRecommend(homeRecommandVo);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
