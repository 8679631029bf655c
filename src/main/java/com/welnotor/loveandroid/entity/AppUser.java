/*
 * Gson model of the app user's account, mapping snake_case JSON keys to fields. Phone, user id,
 * login token, avatar and nick name have setters. The VIP level and both VIP expiry fields have
 * getters only, so they keep whatever was parsed.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class AppUser {
    @SerializedName("phone")
    private String phone;
    /**
     * Boxed Integer, so a missing user_id stays null rather than becoming 0.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("login_token")
    private String loginToken;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("user_vip")
    private String userVip;
    /**
     * Two expiry strings kept as the server formats them; nothing here parses or compares them.
     */
    @SerializedName("vip_expires_time")
    private String vipExpiresTime;
    @SerializedName("vip_expires_time_full")
    private String vipExpiresTimeFull;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserVip() {
        return userVip;
    }

    public String getVipExpiresTime() {
        return vipExpiresTime;
    }

    public String getVipExpiresTimeFull() {
        return vipExpiresTimeFull;
    }
}
