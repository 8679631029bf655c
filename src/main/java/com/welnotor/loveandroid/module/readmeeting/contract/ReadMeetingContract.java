/*
 * Pairs the presenter's two requests, a first page or refresh and the next page, with the view
 * callbacks for a list, an empty result and the load-more end state.
 */
package com.welnotor.loveandroid.module.readmeeting.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.BooksVo;

import java.util.List;

public interface ReadMeetingContract {
    interface Presenter extends IBasePresenter {
        void getReadMeetingList();
        void getNextPageList();
    }

    interface View extends IBaseView{
        void updateReadMeetingList(List<BooksVo> booksVoList);
        void showEmptyView();
        void loadFinish(boolean endFlag);
    }
}
