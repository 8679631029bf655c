/*
 * Wraps only the joined_list array of a response, so Gson can read an activity's joined users
 * without building a full ActivityDetailVo.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppUserWrapper {
    @SerializedName("joined_list")
    private List<ActivityUserVo> joinedUserList;

    public List<ActivityUserVo> getJoinedUserList() {
        return joinedUserList;
    }

    public void setJoinedUserList(List<ActivityUserVo> joinedUserList) {
        this.joinedUserList = joinedUserList;
    }
}
