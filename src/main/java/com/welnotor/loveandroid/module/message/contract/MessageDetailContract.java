/*
 * Pairs the message detail screen with its presenter: getMessageDetail fetches one message by its
 * int id, and the presenter hands the loaded MessageVo back through updateMessageDetailView.
 */
package com.welnotor.loveandroid.module.message.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.MessageVo;

/**
 * 消息详情Contract
 */
public interface MessageDetailContract {

    interface View extends IBaseView {
        /**
         * 更新消息详情view
         * @param messageVo 消息详情
         */
        void updateMessageDetailView(MessageVo messageVo);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 获取消息详情
         * @param messageId 消息id
         */
        void getMessageDetail(int messageId);
    }
}
