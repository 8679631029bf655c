/*
 * Loads the discovery screen's data in a fixed order. getDiscoveryNavigation requests the
 * navigation list, and only after a non-empty result reaches the view does it call getGuessLike
 * for the course list. Both requests go through the model's doGetArray with a Gson TypeToken that
 * describes the list type. Both send failures to the view's error display.
 */
package com.welnotor.loveandroid.module.discovery.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.entity.DiscoveryNavigationVo;
import com.welnotor.loveandroid.module.discovery.contract.DiscoveryContract;

import java.util.List;

public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.View, BaseModel> implements DiscoveryContract.Presenter {
    public DiscoveryPresenter(DiscoveryContract.View view, BaseModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void getGuessLike() {
        // The anonymous TypeToken subclass keeps the generic List<CoursesVo> type at runtime, so
        // the response can be parsed into that list.
        mModel.doGetArray("/api/v1/discover/courses", null, null, new TypeToken<List<CoursesVo>>() {
        }.getType(), new RequestCallback<List<CoursesVo>>() {
            @Override
            public void onSuccess(List<CoursesVo> coursesVoList) {
                // A null or empty result never reaches the view, which keeps the courses it
                // already had.
                if (coursesVoList != null && !coursesVoList.isEmpty()) {
                    mView.updateDiscoveryGuessLike(coursesVoList);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void getDiscoveryNavigation() {
        mModel.doGetArray("/api/v1/discover/navigation", null, null, new TypeToken<List<DiscoveryNavigationVo>>() {
        }.getType(), new RequestCallback<List<DiscoveryNavigationVo>>() {
            @Override
            public void onSuccess(List<DiscoveryNavigationVo> discoveryNavigationVoList) {
                if (discoveryNavigationVoList != null && !discoveryNavigationVoList.isEmpty()) {
                    mView.updateDiscoveryNavigation(discoveryNavigationVoList);
                    // Courses are requested only after navigation succeeds with entries, so an
                    // empty navigation result means no course request at all.
                    getGuessLike();
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
