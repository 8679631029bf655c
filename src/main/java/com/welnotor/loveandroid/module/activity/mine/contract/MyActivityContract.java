/*
 * Pairs the view and presenter interfaces for the joined-activities screen: the presenter fetches
 * data and answers through updateActivityView, showEmptyView and loadFinish.
 */
package com.welnotor.loveandroid.module.activity.mine.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.ActivityVo;

import java.util.List;

public class MyActivityContract {
    public interface View extends IBaseView {
        void updateActivityView(List<ActivityVo> data);

        void loadFinish();

        void showEmptyView();
    }

    public interface Presenter extends IBasePresenter {
        void requestActivityData();
    }
}
