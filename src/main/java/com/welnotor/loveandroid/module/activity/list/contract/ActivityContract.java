/*
 * Declares the list screen's view and presenter: the presenter stores a tab status and loads the
 * activity list, and the view shows the items and learns when loading ends.
 */
package com.welnotor.loveandroid.module.activity.list.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.ActivityVo;

import java.util.List;

public class ActivityContract {

    public interface View extends IBaseView {
        void updateActivityItemView(List<ActivityVo> itemData);

        void loadFinish();

    }

    public interface Presenter extends IBasePresenter {
        void requestActivityData();

        void bindStatus(int status);
    }


}
