/*
 * Pairs the home view, which receives the recommendation data, with the presenter that requests
 * it. The presenter reports back through updateHomeRecommend or the base error view.
 */
package com.welnotor.loveandroid.module.home.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.HomeRecommandVo;

public interface HomeContract {

    interface View extends IBaseView {

        void updateHomeRecommend(HomeRecommandVo homeRecommandVo);
    }

    interface Presenter extends IBasePresenter {

        void getHomeRecommend();
    }
}
