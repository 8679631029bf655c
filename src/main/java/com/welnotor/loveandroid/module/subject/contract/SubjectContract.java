/*
 * Pairs the topic detail screen's view, which receives the loaded detail, with its presenter,
 * which loads it, changes the topic's collection state and reports a share.
 */
package com.welnotor.loveandroid.module.subject.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.TopicDetailVo;

public interface SubjectContract {

    interface View extends IBaseView {

        void updateSubjectDetailView(TopicDetailVo topicDetailVo);
    }


    interface Presenter extends IBasePresenter {

        void getTopicsDetail();

        void updateCollectionStatus(String action);

        void shareSuccess(String shareToken);
    }

}
