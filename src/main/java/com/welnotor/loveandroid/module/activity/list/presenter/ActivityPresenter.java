/*
 * Loads the activity list through the shared model and hands it to the view. The status is read
 * when the query is built, so bindStatus must be called before requestActivityData for a tab
 * filter to apply. The token is sent only when one is stored.
 */
package com.welnotor.loveandroid.module.activity.list.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.ActivityVo;
import com.welnotor.loveandroid.module.activity.list.contract.ActivityContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityPresenter extends BasePresenter<ActivityContract.View, BaseModel> implements ActivityContract.Presenter {

    /**
     * Zero by default, so a presenter with no bound status requests the list without a tab
     * parameter.
     */
    private int mStatus;

    public ActivityPresenter(ActivityContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void requestActivityData() {
        String api = "/api/v1/activities";
        Map<String, String> queryMap = new LinkedHashMap<>();
        // Only status 1 adds tab=recent; any other value leaves the list unfiltered.
        if (mStatus == 1) queryMap.put("tab", "recent");
        if (!TextUtils.isEmpty(UserUtils.readUserToken())) queryMap.put("api_token", UserUtils.readUserToken());

        // The anonymous TypeToken subclass keeps the generic List<ActivityVo> type, so the
        // response array can be parsed into that list.
        Type type = new TypeToken<List<ActivityVo>>() {
        }.getType();
        mModel.doGetArray(api, null, queryMap, type, new RequestCallback<List<ActivityVo>>() {
            @Override
            public void onSuccess(List<ActivityVo> data) {
                mView.updateActivityItemView(data);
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
    public void bindStatus(int status) {
        mStatus = status;
    }
}
