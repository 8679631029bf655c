/*
 * Declares the two sides of the activity detail screen: the presenter loads one activity by id and
 * asks to join it, and the view receives the data and each outcome.
 */
package com.welnotor.loveandroid.module.activity.detail.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.ActivityDetailVo;

public class ActivityDetailContract {

    public interface View extends IBaseView {
        void updateActivityDeatilView(ActivityDetailVo data);

        void loadFinish();

        void onJoinSuccess(String msg);

        void onJoinError(String msg);
    }

    public interface Presenter extends IBasePresenter {
        void requestActivityDetailData(String activityId);

        void requestJoinActivity(String id);
    }

}
