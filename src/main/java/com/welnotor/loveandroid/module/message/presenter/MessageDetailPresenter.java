/*
 * Loads one message for the detail screen. getMessageDetail shows the loading view, builds the
 * detail path from the message id, adds the stored user token as api_token, and asks BaseModel for
 * a MessageVo. In the callback, a null result goes to the error view with a fixed "network
 * unstable" text, and any other result goes to updateMessageDetailView. A request error shows its
 * own message.
 */
package com.welnotor.loveandroid.module.message.presenter;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.MessageVo;
import com.welnotor.loveandroid.module.message.contract.MessageDetailContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息详情Presenter，本类中调用接口并获取数据更新view
 */
public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.View, BaseModel> implements MessageDetailContract.Presenter {

    public MessageDetailPresenter(MessageDetailContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getMessageDetail(int messageId) {
        mView.showLoadingView();
        String getMessageDetailApi = "/api/v1/message/{params}/detail";
        // For messageId 42, the path becomes /api/v1/message/42/detail.
        getMessageDetailApi = getMessageDetailApi.replace("{params}", String.valueOf(messageId));
        Map<String, String> requestParams = new LinkedHashMap<>();
        String apiToken = UserUtils.readUserToken();
        requestParams.put("api_token", apiToken);
        mModel.doGet(getMessageDetailApi, null, requestParams, MessageVo.class, new RequestCallback<MessageVo>() {
            @Override
            public void onSuccess(MessageVo data) {
                if (data == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                } else {
                    mView.updateMessageDetailView(data);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
