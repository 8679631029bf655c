/*
 * Serializable Gson model of a course summary with id, cover, title and view count. views is an
 * int, so a missing value reads as 0.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoursesVo implements Serializable {
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("cover")
    private String cover;
    @SerializedName("title")
    private String title;
    @SerializedName("views")
    private int views;

    public String getCourseId() {
        return courseId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }
}
