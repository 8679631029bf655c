/*
 * Loads the message list. getMessageList shows the loading view, sends the stored token as
 * api_token to the list endpoint, and asks BaseModel's doGetArray to parse the response as a List
 * of MessageVo. A null or empty result goes to showEmptyView, a non-empty one to
 * updateMessageListView, and an error to showErrorView.
 */
package com.welnotor.loveandroid.module.message.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.MessageVo;
import com.welnotor.loveandroid.module.message.contract.MessageListContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表Presenter，本类中调用接口并获取数据更新view
 */
public class MessageListPresenter extends BasePresenter<MessageListContract.View, BaseModel> implements MessageListContract.Presenter {

    public MessageListPresenter(MessageListContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void getMessageList() {
        mView.showLoadingView();
        String getMessageListApi = "/api/v1/message/list";
        Map<String, String> requestParams = new LinkedHashMap<>();
        String apiToken = UserUtils.readUserToken();
        requestParams.put("api_token", apiToken);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, which
        // List.class alone could not express.
        Type listType = new TypeToken<List<MessageVo>>(){}.getType();
        mModel.doGetArray(getMessageListApi, null, requestParams, listType, new RequestCallback<List<MessageVo>>() {
            @Override
            public void onSuccess(List<MessageVo> data) {
                // Null and empty are handled the same way, so the view shows the empty hint
                // instead of a blank list.
                if (data == null || data.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    mView.updateMessageListView(data);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

}
