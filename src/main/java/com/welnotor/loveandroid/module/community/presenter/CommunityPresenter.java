/*
 * Loads a list of topics for the community screen and hands the outcome to the view. The page type
 * given at construction chooses the endpoint and whether the user's token is sent. The model
 * fetches a JSON array and parses it as a list of TopicsVo. The callback sends a null or empty
 * list to showEmptyView, a filled list to updateCommunityList and failures to showErrorView.
 */
package com.welnotor.loveandroid.module.community.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.TopicsVo;
import com.welnotor.loveandroid.module.community.CommunityFragment;
import com.welnotor.loveandroid.module.community.contract.CommunityContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommunityPresenter extends BasePresenter<CommunityContract.View, BaseModel> implements
        CommunityContract.Presenter {


    /**
     * Fixed at construction and compared with CommunityFragment's page type constants on every
     * load.
     */
    private int mPageType;

    public CommunityPresenter(CommunityContract.View view, BaseModel model, int pageType) {
        super(view, model);
        mPageType = pageType;
    }

    @Override
    public void getTopicList() {

        String url = "";
        Map<String, String> requestParams = null;
        if (mPageType == CommunityFragment.PAGE_TYPE_COMMUNITY_LIST) {
            url = "/api/v1/topics/index";
        } else if (mPageType == CommunityFragment.PAGE_TYPE_COLLECTION) {
            // The collection list belongs to one user, so the stored token goes along as the
            // api_token parameter.
            url = "/api/v1/user/collections/topics";
            requestParams = new LinkedHashMap<>();
            String token = UserUtils.readUserToken();
            requestParams.put("api_token", token);
        }
        mModel.doGetArray(url, null, requestParams, new TypeToken<List<TopicsVo>>() {
        }.getType(), new RequestCallback<List<TopicsVo>>() {
            @Override
            public void onSuccess(List<TopicsVo> topicsVoList) {
                if (topicsVoList == null || topicsVoList.isEmpty()) {
                    mView.showEmptyView();
                    return;
                }
                mView.updateCommunityList(topicsVoList);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
