/*
 * Loads a topic's detail and sends collection and share updates for it over HTTP through the base
 * model, handing results to the view. The topic id is fixed at construction and used in the detail
 * path and the collection request. Each request also carries the stored user token as api_token.
 * Detail and collection failures reach the view's error screen, while share results are only
 * logged.
 */
package com.welnotor.loveandroid.module.subject.presenter;

import android.text.TextUtils;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.TopicDetailVo;
import com.welnotor.loveandroid.event.CollectionEvent;
import com.welnotor.loveandroid.module.subject.contract.SubjectContract;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubjectDetailPresenter extends BasePresenter<SubjectContract.View, BaseModel> implements SubjectContract.Presenter {

    /**
     * Topic id used by the detail and collection requests; it may be empty, and only
     * getTopicsDetail checks for that.
     */
    private String mTopicId;

    public SubjectDetailPresenter(SubjectContract.View view, BaseModel model, String topicId) {
        super(view, model);
        mTopicId = topicId;
    }

    @Override
    public void getTopicsDetail() {
        // With no topic id, no request is sent and the view gets the unstable-network message
        // asking the user to pull down to refresh.
        if (TextUtils.isEmpty(mTopicId)) {
            mView.showErrorView("当前网络不稳定，请下拉刷新");
            return;
        }

        String url = "/api/v1/topics/{params}/detail";
        Map<String, String> params = new LinkedHashMap<>();

        params.put("api_token", UserUtils.readUserToken());

        // For a topic id of "42", the path becomes "/api/v1/topics/42/detail".
        url = url.replace("{params}", mTopicId);

        mModel.doGet(url, null, params, TopicDetailVo.class, new RequestCallback<TopicDetailVo>() {
            @Override
            public void onSuccess(TopicDetailVo topicDetailVo) {
                if (topicDetailVo != null) {
                    mView.updateSubjectDetailView(topicDetailVo);
                } else {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void updateCollectionStatus(String action) {
        Map<String, String> params = new LinkedHashMap<>();
        // 用户登录的token
        params.put("api_token", UserUtils.readUserToken());
        params.put("id", mTopicId);
        params.put("action", action);

        // The action string is sent unchanged. On success the view is not touched, so any visible
        // change depends on listeners of the posted CollectionEvent.
        mModel.doPost("/api/v1/user/collections/topics/update", null, params, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // 收藏成功，通知收藏界面更新
                EventBus.getDefault().post(new CollectionEvent(1));
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void shareSuccess(String shareToken) {
        // The outcome of the share report is logged either way and never shown to the user.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("share_token", shareToken);
        paramsMap.put("api_token", UserUtils.readUserToken());

        // 调用分享后接口
        mModel.doPost("/api/v1/share/add", null, paramsMap, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(s);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }
}
