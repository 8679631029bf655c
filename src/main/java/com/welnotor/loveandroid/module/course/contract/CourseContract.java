/*
 * Pairs the course list screen with its presenter: the presenter loads courses for a topic or page
 * type, and the view gets a non-empty list or an empty state.
 */
package com.welnotor.loveandroid.module.course.contract;

import com.welnotor.loveandroid.base.mvp.IBasePresenter;
import com.welnotor.loveandroid.base.mvp.IBaseView;
import com.welnotor.loveandroid.entity.CoursesVo;

import java.util.List;

public interface CourseContract {
    interface View extends IBaseView {
        /**
         * 展示课程列表
         *
         * @param coursesVoList 课程列表
         */
        void updateCourseList(List<CoursesVo> coursesVoList);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        /**
         * 课程列表数据
         */
        void getCourseListByTopicId(String topicId);
    }
}
