/*
 * Gson model holding a money balance as a double, 0 when absent.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class BalanceVo {
    @SerializedName("money")
    private double money;

    public double getMoney() {
        return money;
    }
}
