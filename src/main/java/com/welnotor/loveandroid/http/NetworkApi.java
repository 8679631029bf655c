/*
 * Static accessors for endpoint and upload settings. The system property is read again on every
 * call with no caching, so RetrofitManager picks up a change at its next getInstance.
 */
package com.welnotor.loveandroid.http;

/**
 * 接口地址及七牛配置.
 * 服务器地址取自设置 loveandroid.server (如 http://127.0.0.1:8080/), 未设置时为正式地址.
 */
public class NetworkApi {

    private static final String DEFAULT_SERVER = "https://api.example/";

    public static String getBaseUrl() {
        return System.getProperty("loveandroid.server", DEFAULT_SERVER);
    }

    public static String getQiniuAccessKey() {
        return "YOUR_QINIU_ACCESS_KEY";
    }

    public static String getQiniuSecretKey() {
        return "YOUR_QINIU_SECRET_KEY";
    }

    public static String getQiniuBucket() {
        return "loveandroid";
    }

    /**
     * 七牛上传地址(host:port), 设置了 loveandroid.server 时上传到该服务器, 否则为null(七牛默认地址)
     */
    public static String getQiniuUploadHost() {
        String server = System.getProperty("loveandroid.server");
        return server == null ? null : java.net.URI.create(server).getAuthority();
    }

    public static String getQiniuResourcesBucketUrl() {
        // Appends files/ directly, so the result is a proper path only when the base URL ends in a
        // slash.
        return getBaseUrl() + "files/";
    }
}
