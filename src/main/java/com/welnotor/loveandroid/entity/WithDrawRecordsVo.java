/*
 * Serializable Gson model of a withdrawal record with account, amount and estimate_time, all
 * strings. Unlike WithDrawHistoryVo, it has no trade id or update time.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithDrawRecordsVo implements Serializable {
    @SerializedName("account")
    private String account;
    @SerializedName("amount")
    private String amount;
    @SerializedName("estimate_time")
    private String estimateTime;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getEstimateTime() {
        return estimateTime;
    }
}
