/*
 * Serializable Gson model of a topic in a list: topic_id, cover, title and an embedded CoursesVo
 * list, which is null when the key is absent.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicsVo implements Serializable {
    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("cover")
    private String cover;
    @SerializedName("title")
    private String title;
    @SerializedName("courses")
    private List<CoursesVo> courses;

    public String getTopicId() {
        return topicId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public List<CoursesVo> getCourses() {
        return courses;
    }
}
