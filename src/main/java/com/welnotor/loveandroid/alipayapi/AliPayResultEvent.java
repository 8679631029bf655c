/*
 * Wraps the map returned by the pay call, copying its resultStatus, result and memo entries into
 * final fields. A null map leaves all three null. Only the status has a getter, and toString
 * prints all three.
 */
package com.welnotor.loveandroid.alipayapi;

import java.util.Map;

public class AliPayResultEvent {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public AliPayResultEvent(Map<String, String> payResult) {
        resultStatus = payResult == null ? null : payResult.get("resultStatus");
        result = payResult == null ? null : payResult.get("result");
        memo = payResult == null ? null : payResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
