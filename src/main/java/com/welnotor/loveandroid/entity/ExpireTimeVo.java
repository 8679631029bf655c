/*
 * Carries the product_time and role_remain_time values from JSON as raw strings; nothing here
 * parses them or checks their format.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class ExpireTimeVo {
    @SerializedName("product_time")
    private String productTime;
    @SerializedName("role_remain_time")
    private String roleRemainTime;

    public String getProductTime() {
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public String getRoleRemainTime() {
        return roleRemainTime;
    }

    public void setRoleRemainTime(String roleRemainTime) {
        this.roleRemainTime = roleRemainTime;
    }
}
