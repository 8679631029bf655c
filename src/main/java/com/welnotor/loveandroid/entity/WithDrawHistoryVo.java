/*
 * Gson model of one past withdrawal: amount, account, updated and estimated times, and the trade
 * id, all kept as strings with getters only.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class WithDrawHistoryVo {
    /**
     * The amount is a String, unlike the double balance in BalanceVo.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("account")
    private String account;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("estimate_at")
    private String estimateAt;
    @SerializedName("trade_id")
    private String tradeId;

    public String getAmount() {
        return amount;
    }

    public String getAccount() {
        return account;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getEstimateAt() {
        return estimateAt;
    }

    public String getTradeId() {
        return tradeId;
    }
}
