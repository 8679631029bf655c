/*
 * Turns media detail screen actions into HTTP calls through the model and sends the replies back
 * to the view or the event bus. The id and page type given at construction choose the endpoint,
 * and each request carries the user token, read at call time, as api_token. Fetched details go to
 * updateMediaDetail. A successful comment triggers showSubmitCommentView. A collection change is
 * broadcast as a CollectionEvent, and share reports are only logged.
 */
package com.welnotor.loveandroid.module.media.presenter;

import android.text.TextUtils;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.MediaDetailVo;
import com.welnotor.loveandroid.event.CollectionEvent;
import com.welnotor.loveandroid.module.media.contract.MediaDetailContract;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MediaDetailPresenter extends
        BasePresenter<MediaDetailContract.View, BaseModel> implements MediaDetailContract.Presenter {

    private String mId = "";
    /**
     * Compared against MediaDetailActivity's page type constants to choose between course and book
     * endpoints; it is set only in the constructor, so one presenter keeps the same endpoint
     * family.
     */
    private int mPageType; //0:课程 1:书籍
    private int mMediaDetailType; // 0:视频 1:音频

    public MediaDetailPresenter(MediaDetailContract.View view, BaseModel baseModel, String id, int pageType, int mediaDetailType) {
        super(view, baseModel);
        // Null or empty ids become "" here and in setId, so the later path replace never receives
        // a null replacement, which String.replace rejects.
        mId = TextUtils.isEmpty(id) ? "" : id;
        mPageType = pageType;
        mMediaDetailType = mediaDetailType;
    }

    @Override
    public void setId(String id) {
        mId = TextUtils.isEmpty(id) ? "" : id;
    }

    @Override
    public void setMediaDetailType(int type) {
        this.mMediaDetailType = type;
    }

    @Override
    public void getMediaDetail() {
        String url = "";
        // LinkedHashMap keeps parameters in the order they were put, with api_token first.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        if (mPageType == MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL) {
            url = "/api/v1/courses/{params1}/playlist";
        } else if (mPageType == MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL) {
            url = "/api/v1/books/{params1}/playlist";
        }
        // For example, with id "42" on a course page the path becomes
        // "/api/v1/courses/42/playlist"; an empty id gives "/api/v1/courses//playlist".
        url = url.replace("{params1}", mId);
        mModel.doGet(url, null, map, MediaDetailVo.class, new RequestCallback<MediaDetailVo>() {
            @Override
            public void onSuccess(MediaDetailVo mediaDetailVo) {
                // A null body is treated as a failure and shown as an error asking the user to
                // pull to refresh, so the view never receives null details.
                if (mediaDetailVo != null) {
                    mView.updateMediaDetail(mediaDetailVo);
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
        String url = "";
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        // The action string is passed through unchanged; the presenter does not check its value.
        map.put("id", mId);
        map.put("action", action);
        if (mPageType == MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL) {
            url = "/api/v1/user/collections/courses/update";
        } else if (mPageType == MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL) {
            url = "/api/v1/user/collections/books/update";
        }
        mModel.doPost(url, null, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Subscribers on the default EventBus learn of the change, not just this view; the
                // event carries 0 for the course page type and 2 for any other.
                EventBus.getDefault().post(new CollectionEvent(mPageType == MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL ? 0 : 2));
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void submitComment(String content) {
        String url = "";
        Map<String, String> map = new LinkedHashMap<>();
        map.put("api_token", UserUtils.readUserToken());
        map.put("content", content);
        if (mPageType == MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL) {
            url = "/api/v1/courses/{params}/comment";
            // This uses the {params} placeholder, unlike {params1} in getMediaDetail, so each
            // template replaces only its own token.
            url = url.replace("{params}", mId);
        } else if (mPageType == MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL) {
            url = "/api/v1/books/{params}/comment";
            url = url.replace("{params}", mId);
        }
        mModel.doPost(url, null, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The response body is ignored; success only tells the view that the comment was
                // submitted.
                mView.showSubmitCommentView();
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    @Override
    public void shareSuccess(String shareToken, int type) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("share_token", shareToken);
        map.put("api_token", UserUtils.readUserToken());
        // Any type other than MEDIA_TYPE_AUDIO, including unrecognised values, is sent as "video".
        map.put("type", type == MediaDetailActivity.MEDIA_TYPE_AUDIO ? "audio" : "video");
        mModel.doPost("/api/v1/share/add", null, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The share result is only logged, and the view is not notified on success or
                // error.
                LogUtils.i(s);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }
}
