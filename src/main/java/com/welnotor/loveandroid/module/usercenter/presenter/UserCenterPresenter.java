/*
 * Loads the logged-in user's profile using the stored token. It saves the returned user locally
 * and passes the whole result to the view; an empty answer or a failed request shows an error
 * instead.
 */
package com.welnotor.loveandroid.module.usercenter.presenter;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.UserCenterVo;
import com.welnotor.loveandroid.module.usercenter.contract.UserCenterContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserCenterPresenter
        extends BasePresenter<UserCenterContract.View, BaseModel>
        implements UserCenterContract.Presenter {

    public UserCenterPresenter(UserCenterContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getUserProfileInfo() {
        String url = "/api/v1/user/info";
        Map<String, String> requestParams = new LinkedHashMap<>();
        // The token is read at call time, so the request always uses the token stored at that
        // moment.
        requestParams.put("api_token", UserUtils.readUserToken());

        // The model parses the answer into UserCenterVo. Only its nested user info is stored, and
        // the rest reaches the view alone.
        mModel.doGet(url, null, requestParams, UserCenterVo.class, new RequestCallback<UserCenterVo>() {
            @Override
            public void onSuccess(UserCenterVo userCenterVo) {
                // The view stops its spinner only in these two callbacks, so an empty answer is
                // reported as an error.
                if (userCenterVo != null && userCenterVo.getUserInfo() != null) {
                    // The stored user is what the profile screen and the VIP check read.
                    UserUtils.writeAppUser(userCenterVo.getUserInfo());
                    mView.updateUserProfileView(userCenterVo);
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The error message from the request is passed to the view unchanged.
                mView.showErrorView(errorMsg);
            }
        });
    }
}
