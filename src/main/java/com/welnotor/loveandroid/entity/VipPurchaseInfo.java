/*
 * Gson model of one VIP purchase option: display title, tag value, slogan and description, the
 * price and coupon price, the user coupon id, an ExpireTimeVo expiry, and the product_id and
 * token. Every field is read-only after parsing.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class VipPurchaseInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("tag_value")
    private String tagValue;
    @SerializedName("user_coupon_id")
    private String userCouponId;
    /**
     * Both prices stay strings as sent; nothing here converts or compares them, so any arithmetic
     * is left to the caller.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("coupon_price")
    private String couponPrice;
    @SerializedName("activity_slogan")
    private String activitySlogan;
    @SerializedName("description")
    private String description;
    @SerializedName("expire_time")
    private ExpireTimeVo expireTime;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("token")
    private String token;

    public String getTitle() {
        return title;
    }

    public String getTagValue() {
        return tagValue;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getActivitySlogan() {
        return activitySlogan;
    }

    public String getDescription() {
        return description;
    }

    public ExpireTimeVo getExpireTime() {
        return expireTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }
}
