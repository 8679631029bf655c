/*
 * Declares the link between the discovery screen and its presenter. The presenter fetches the
 * navigation entries and the guess-you-like courses, and the view receives each list through its
 * own update call.
 */
package com.welnotor.loveandroid.module.discovery.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.entity.DiscoveryNavigationVo;

import java.util.List;

/**
 * 发现中间层
 * 1. 发现首页的导航获得
 * 2. 猜你喜欢
 */

public interface DiscoveryContract {

    interface Presenter extends IBasePresenter {
        void getDiscoveryNavigation();

        void getGuessLike();
    }

    interface View extends IBaseView {

        void updateDiscoveryGuessLike(List<CoursesVo> coursesVoList);

        void updateDiscoveryNavigation(List<DiscoveryNavigationVo> discoveryNavigationVoList);
    }
}
