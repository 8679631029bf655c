/*
 * Maps one activity entry of a list response through Gson, reading each field from the JSON key in
 * its SerializedName annotation and exposing it through unchecked getters and setters. It shares
 * the id, title, cover, joins, activity_time and activity_status keys with ActivityDetailVo, but
 * carries text for a tag and a joined label in place of the description, address and user list.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class ActivityVo {
    @SerializedName("id")
    private String id;//活动id
    @SerializedName("title")
    private String title;//活动标题
    @SerializedName("cover")
    private String cover;//图片
    /**
     * Kept as a primitive int, so a missing or null joins value reads back as 0.
     */
    @SerializedName("joins")
    private int joinsNum;//参与人数
    @SerializedName("flag")
    private String flagName;//标签文字
    @SerializedName("activity_time")
    private String activityTime;//活动时间
    @SerializedName("joined_flag")
    private String joinedFlag;//参与文案
    /**
     * A plain int with no constants defined here, so its values carry meaning only for the code
     * that reads it.
     */
    @SerializedName("activity_status")
    private int activityStatus;//活动状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getJoinsNum() {
        return joinsNum;
    }

    public void setJoinsNum(int joinsNum) {
        this.joinsNum = joinsNum;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getJoinedFlag() {
        return joinedFlag;
    }

    public void setJoinedFlag(String joinedFlag) {
        this.joinedFlag = joinedFlag;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }
}
