/*
 * Defines the media detail screen's contract: the presenter receives an id and detail type, then
 * loads details, changes collection status, posts comments and reports shares.
 */
package com.welnotor.loveandroid.module.media.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.MediaDetailVo;

public interface MediaDetailContract {

    interface Presenter extends IBasePresenter {
        void setId(String id);

        void setMediaDetailType(int type);

        void getMediaDetail();

        void updateCollectionStatus(String action);

        void submitComment(String content);

        /**
         * The type is reported as audio or video in the share request sent by the implementation.
         */
        void shareSuccess(String shareToken, int type);
    }

    interface View extends IBaseView {
        void updateMediaDetail(MediaDetailVo mediaDetailVo);

        void showSubmitCommentView();
    }
}
