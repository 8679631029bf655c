/*
 * Pairs the message list screen with its presenter: getMessageList fetches the messages, and the
 * view then receives either the list through updateMessageListView or a call to showEmptyView when
 * there is nothing to show.
 */
package com.welnotor.loveandroid.module.message.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.MessageVo;

import java.util.List;

/**
 * 消息列表Contract
 */
public interface MessageListContract {

    interface View extends IBaseView {

        /**
         * 更新消息列表view
         * @param messageVoList 消息列表
         */
        void updateMessageListView(List<MessageVo> messageVoList);

        /**
         * 显示暂无消息提示
         */
        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {

        /**
         * 获取消息列表
         */
        void getMessageList();
    }
}
