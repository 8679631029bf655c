/*
 * Holds payment order parameters parsed by Gson from JSON, each field taken from the key named in
 * its SerializedName; the getters only read them.
 */
package com.welnotor.loveandroid.wxapi;

import com.google.gson.annotations.SerializedName;

public class WXPayData {
    @SerializedName("appid")
    private String appid;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayid")
    private String prepayid;
    /**
     * The JSON key "package" is a Java keyword, so the field is named packageStr and mapped back
     * by the annotation.
     */
    @SerializedName("package")
    private String packageStr;
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * timestamp is kept as a string, as received.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("sign")
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
