/*
 * Serializable Gson model pairing a ShareInfo with the share_token that callers attach to its link
 * as a query parameter.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareVo implements Serializable {
    @SerializedName("share_info")
    private ShareInfo shareInfo;
    @SerializedName("share_token")
    private String shareToken;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getShareToken() {
        return shareToken;
    }
}
