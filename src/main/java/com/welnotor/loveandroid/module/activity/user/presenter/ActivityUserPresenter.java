/*
 * Fetches the users of one activity with a GET to an array endpoint and hands the decoded list to
 * the view. Both the success path and the error path end with loadFinish, so the view's loading
 * state is closed whatever the outcome.
 */
package com.welnotor.loveandroid.module.activity.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.ActivityUserVo;
import com.welnotor.loveandroid.module.activity.user.contract.ActivityUserContract;

import java.util.List;

public class ActivityUserPresenter
        extends BasePresenter<ActivityUserContract.View, BaseModel>
        implements ActivityUserContract.Presenter {

    public ActivityUserPresenter(ActivityUserContract.View view, BaseModel model){
        super(view, model);
    }

    @Override
    public void requestActivityUserData(String activityId) {
        String url = "/api/v1/activities/{params}/users";
        // Substitutes the activity id into the path, so id 42 gives /api/v1/activities/42/users;
        // no token or other request parameters are sent.
        url = url.replace("{params}", activityId);
        // The anonymous TypeToken subclass keeps the generic List<ActivityUserVo> type available
        // at runtime, so the model can decode a JSON array into it.
        mModel.doGetArray(url, null, null, new TypeToken<List<ActivityUserVo>>() {}.getType(), new RequestCallback<List<ActivityUserVo>>() {
            @Override
            public void onSuccess(List<ActivityUserVo> activityUserVoList) {
                mView.updateActivityUserView(activityUserVoList);
                mView.loadFinish();
            }

            @Override
            public void onError(String errorMsg) {
                mView.showErrorView(errorMsg);
                mView.loadFinish();
            }
        });
    }
}
