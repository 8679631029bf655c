/*
 * Immutable event carrying a payment result code; toString renders it as WXPayResultEvent{code=N}.
 */
package com.welnotor.loveandroid.wxapi;

public class WXPayResultEvent {
    private final int code;

    public WXPayResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WXPayResultEvent{code=" + code + "}";
    }
}
