/*
 * Gson model of a topic's detail: name, view count, description, whether the user has collected
 * it, share data and the topic's CoursesVo list.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicDetailVo {
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("topic_views")
    private int topicViews;
    @SerializedName("topic_description")
    private String topicDescription;
    /**
     * The only field with a setter, so the collected flag can change in place without parsing a
     * new response.
     */
    @SerializedName("user_collection_status")
    private boolean userCollectionStatus;
    @SerializedName("share")
    private ShareVo share;
    /**
     * Null when the key is absent, since Gson leaves missing object fields unset.
     */
    @SerializedName("courses")
    private List<CoursesVo> courses;

    public String getTopicName() {
        return topicName;
    }

    public int getTopicViews() {
        return topicViews;
    }

    public String getTopicDescription() {
        return topicDescription;
    }

    public boolean isUserCollectionStatus() {
        return userCollectionStatus;
    }

    public void setUserCollectionStatus(boolean userCollectionStatus) {
        this.userCollectionStatus = userCollectionStatus;
    }

    public ShareVo getShare() {
        return share;
    }

    public List<CoursesVo> getCourses() {
        return courses;
    }
}
