/*
 * Gson model of a membership state: a button string, an ExpireTimeVo expiry, an int status, and
 * the product_id and token, all with getters only.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class MemberInfoVo {
    @SerializedName("button")
    private String button;
    @SerializedName("expire_time")
    private ExpireTimeVo expireTime;
    /**
     * Int status, so a missing key reads as 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("token")
    private String token;

    public String getButton() {
        return button;
    }

    public ExpireTimeVo getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }
}
