/*
 * Holds the detail of one activity as Gson builds it from JSON, each field filled from the key
 * named in its SerializedName annotation, and exposes it through plain getters and setters that do
 * no checks. The list of joined users and the share data are nested objects, so one parse fills
 * the whole tree. Keys absent from the JSON leave fields at Java defaults: null for objects, false
 * for hasJoined, and 0 for the count and the status.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityDetailVo {
    @SerializedName("id")
    private String id;//活动id
    @SerializedName("title")
    private String title;//活动标题
    @SerializedName("has_joined")
    private boolean hasJoined;//是否已经加入活动
    @SerializedName("cover")
    private String cover;//图片
    /**
     * The count comes straight from the joins key and is not derived from joinedUserList, so
     * nothing here keeps the two in step.
     */
    @SerializedName("joins")
    private int joinsNum;//参与人数
    @SerializedName("description")
    private String description;//活动介绍
    @SerializedName("address")
    private String address;//活动地点
    /**
     * Stays null, not empty, when the JSON has no joined_list key, so code that loops over
     * getJoinedUserList must check for null first.
     */
    @SerializedName("joined_list")
    private List<ActivityUserVo> joinedUserList;//参加活动用户列表
    @SerializedName("activity_time")
    private String activityTime;//活动时间
    @SerializedName("activity_status")
    private int activityStatus;//活动状态
    @SerializedName("share")
    private ShareVo shareData;//分享信息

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

    public boolean isHasJoined() {
        return hasJoined;
    }

    public void setHasJoined(boolean hasJoined) {
        this.hasJoined = hasJoined;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ActivityUserVo> getJoinedUserList() {
        return joinedUserList;
    }

    public void setJoinedUserList(List<ActivityUserVo> joinedUserList) {
        this.joinedUserList = joinedUserList;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public ShareVo getShareData() {
        return shareData;
    }

    public void setShareData(ShareVo shareData) {
        this.shareData = shareData;
    }
}
