/*
 * Pairs the community topic list screen with its presenter: getTopicList loads topics, then the
 * view receives either a non-empty list or an empty state.
 */
package com.welnotor.loveandroid.module.community.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.TopicsVo;

import java.util.List;

public interface CommunityContract {

    interface View extends IBaseView {

        void updateCommunityList(List<TopicsVo> topicsVoList);

        void showEmptyView();
    }


    interface Presenter extends IBasePresenter {

        void getTopicList();
    }
}
