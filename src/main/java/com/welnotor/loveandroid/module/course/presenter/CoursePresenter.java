/*
 * Loads a course list for the view and routes the outcome to it. The page type fixed at
 * construction picks the endpoint. The topic list builds its path from the topic id, the new and
 * recommended lists use fixed homepage paths, and the history and collection lists add the user's
 * token. The model fetches a JSON array parsed as CoursesVo items. Null or empty results show the
 * empty view, others update the list, and failures show the error view.
 */
package com.welnotor.loveandroid.module.course.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.module.course.contract.CourseContract;
import com.welnotor.loveandroid.module.course.view.CourseFragment;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoursePresenter extends BasePresenter<CourseContract.View, BaseModel> implements CourseContract.Presenter {

    private int mPageType;

    public CoursePresenter(CourseContract.View view, BaseModel model, int pageType) {
        super(view, model);
        mPageType = pageType;
    }

    @Override
    public void getCourseListByTopicId(String topicId) {

        String url = null;
        Map<String, String> requestParams = null;
        if (mPageType == CourseFragment.PAGE_TYPE_COURSE_LIST) {
            // Only the topic list needs a topic id. An empty id shows the empty view without a
            // request.
            if (TextUtils.isEmpty(topicId)){
                mView.showEmptyView();
                return;
            }
            url = "/api/v1/topics/{params}/list";
            // The topic id is inserted into the path as given, so an id of "12" yields
            // /api/v1/topics/12/list.
            url = url.replace("{params}", topicId);
        } else if (mPageType == CourseFragment.PAGE_TYPE_NEW_COURSE) {
            url = "/api/v1/homepage/new_course";
        } else if (mPageType == CourseFragment.PAGE_TYPE_MORE_RECOMMAND_COURSES) {
            url = "/api/v1/homepage/courses";
        } else if (mPageType == CourseFragment.PAGE_TYPE_HAS_LOOK) {
            // History and collection lists belong to one user, so the stored token is sent as
            // api_token.
            url = "/api/v1/user/history/courses";
            requestParams = new LinkedHashMap<>();
            String token = UserUtils.readUserToken();
            requestParams.put("api_token", token);
        } else if (mPageType == CourseFragment.PAGE_TYPE_COLLECTION){
            url = "/api/v1/user/collections/courses";
            requestParams = new LinkedHashMap<>();
            String token = UserUtils.readUserToken();
            requestParams.put("api_token", token);
        }

        // The anonymous TypeToken subclass keeps the generic List<CoursesVo> type, so Gson can
        // parse each element as CoursesVo.
        mModel.doGetArray(url, null, requestParams, new TypeToken<List<CoursesVo>>() {
        }.getType(), new RequestCallback<List<CoursesVo>>() {
            @Override
            public void onSuccess(List<CoursesVo> coursesVoList) {
                if (coursesVoList == null || coursesVoList.isEmpty()) {
                    mView.showEmptyView();
                    return;
                }
                mView.updateCourseList(coursesVoList);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }
}
