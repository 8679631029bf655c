/*
 * Fetches the activities the current user has joined and reports the result to its view. A
 * non-empty list goes to updateActivityView, a null or empty list goes to showEmptyView, and a
 * failure goes to showErrorView.
 */
package com.welnotor.loveandroid.module.activity.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.ActivityVo;
import com.welnotor.loveandroid.module.activity.mine.contract.MyActivityContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyActivityPresenter extends BasePresenter<MyActivityContract.View, BaseModel>
        implements MyActivityContract.Presenter {

    public MyActivityPresenter(MyActivityContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void requestActivityData() {
        Map<String, String> maps = new LinkedHashMap<>();
        maps.put("api_token", UserUtils.readUserToken());


        // The TypeToken carries the full generic List<ActivityVo> type, which Gson needs to build
        // a typed list from a JSON array.
        mModel.doGetArray("/api/v1/activities/joined", null,
                maps,
                new TypeToken<List<ActivityVo>>() {
                }.getType(),
                new RequestCallback<List<ActivityVo>>() {
                    @Override
                    public void onSuccess(List<ActivityVo> activityList) {
                        if (activityList != null && !activityList.isEmpty()) {
                            mView.updateActivityView(activityList);
                        }else {
                            mView.showEmptyView();
                        }

                        // Called in the data branch, the empty branch and onError alike, so the
                        // refresh spinner stops however the request ends.
                        mView.loadFinish();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mView.showErrorView(errorMessage);
                        mView.loadFinish();
                    }
                });
    }
}
