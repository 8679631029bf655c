/*
 * Gson model of a user in an activity's joined-user list, holding an avatar and a nick_name.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class ActivityUserVo {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
