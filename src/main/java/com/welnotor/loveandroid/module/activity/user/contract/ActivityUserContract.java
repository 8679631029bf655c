/*
 * Defines the pair of interfaces linking the activity-user screen to its presenter: the presenter
 * fetches the users for one activity id, and the view shows them and then ends its loading state.
 */
package com.welnotor.loveandroid.module.activity.user.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.ActivityUserVo;

import java.util.List;

public class ActivityUserContract {
    public interface View extends IBaseView {
        void updateActivityUserView(List<ActivityUserVo> activityUsers);

        void loadFinish();
    }

    public interface Presenter extends IBasePresenter {
        void requestActivityUserData(String activityId);
    }
}
