/*
 * Holds what a login response returns, read by Gson from the keys in the SerializedName
 * annotations: the API token, the user id, profile fields, and flags for a new user, phone binding
 * and a second account. Getters and setters pass values through unchanged, so any checks on the
 * token or the flags happen in the calling code.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResultVo implements Serializable {
    @SerializedName("another_account_vip")
    private String anotherAccountVip;
    @SerializedName("api_token")
    private String apiToken;
    /**
     * An int, so a missing user_id reads as 0, and a value outside the int range fails the parse.
     */
    @SerializedName("user_id")
    private int userId;
    private String avatar;
    private String nickname;
    /**
     * The field is isNewUser, so its getter is isIsNewUser; the JSON key is is_new_user.
     */
    @SerializedName("is_new_user")
    private boolean isNewUser;
    @SerializedName("need_bind_phone")
    private boolean needBindPhone;
    @SerializedName("has_another_account")
    private boolean hasAnotherAccount;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public boolean isHasAnotherAccount() {
        return hasAnotherAccount;
    }

    public void setHasAnotherAccount(boolean hasAnotherAccount) {
        this.hasAnotherAccount = hasAnotherAccount;
    }

    public String getAnotherAccountVip() {
        return anotherAccountVip;
    }

    public void setAnotherAccountVip(String anotherAccountVip) {
        this.anotherAccountVip = anotherAccountVip;
    }
}
