/*
 * Loads one activity's detail and joins it through the shared model, and sends the stored user
 * token as the api_token query parameter on both requests. A successful detail load is kept in
 * mData, so a later successful join can mark that same object as joined. Each callback then
 * reports the result to the view.
 */
package com.welnotor.loveandroid.module.activity.detail.presenter;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.ActivityDetailVo;
import com.welnotor.loveandroid.module.activity.detail.contract.ActivityDetailContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.View, BaseModel> implements ActivityDetailContract.Presenter {

    /**
     * Last detail loaded; stays null until requestActivityDetailData succeeds, and a later load
     * error does not clear it.
     */
    private ActivityDetailVo mData;

    public ActivityDetailPresenter(ActivityDetailContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void requestActivityDetailData(String activityId) {
        String api = "/api/v1/activities";

        Map<String, String> queryMap = new LinkedHashMap<>();
        queryMap.put("api_token", UserUtils.readUserToken());

        // The id is appended as a path segment, so id 42 gives /api/v1/activities/42; loadFinish
        // runs in both callbacks so the loading state ends either way.
        mModel.doGet(api + "/" + activityId, null, queryMap, ActivityDetailVo.class, new RequestCallback<ActivityDetailVo>() {
            @Override
            public void onSuccess(ActivityDetailVo data) {
                mData = data;
                mView.updateActivityDeatilView(data);
                mView.loadFinish();
            }

            @Override
            public void onError(String msg) {
                mView.showErrorView(msg);
                mView.loadFinish();
            }
        });
    }

    @Override
    public void requestJoinActivity(String id) {
        String api = "/api/v1/activities",
                triggerUrl = "/{params}/join";

        // With id 42 the path becomes /api/v1/activities/42/join.
        api += triggerUrl.replace("{params}", id);

        Map<String, String> queryMap = new LinkedHashMap<>();
        queryMap.put("api_token", UserUtils.readUserToken());

        mModel.doPost(api, null, queryMap, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // mData is only assigned by a successful detail load.
                if (mData != null) mData.setHasJoined(true);
                mView.onJoinSuccess(msg);
            }

            @Override
            public void onError(String msg) {
                mView.onJoinError(msg);
            }
        });

    }
}
