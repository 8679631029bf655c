/*
 * Gson model of the user center response: an embedded AppUser, a collection count, a balance as a
 * double and a message count. The numeric fields default to 0 when missing.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class UserCenterVo {
    @SerializedName("user_info")
    private AppUser userInfo;
    @SerializedName("user_collections_count")
    private int userCollectionsCount;
    @SerializedName("balance")
    private double balance;
    @SerializedName("message_count")
    private int messageCount;

    public AppUser getUserInfo() {
        return userInfo;
    }

    public int getUserCollectionsCount() {
        return userCollectionsCount;
    }

    public double getBalance() {
        return balance;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
