/*
 * Holds one process-wide IWXAPI, created against the MainApplication instance and registered once
 * with the app id. WXPayApi and WXPayEntryActivity both fetch this instance.
 */
package com.welnotor.loveandroid.wxapi;

import com.welnotor.loveandroid.base.MainApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WX API管理者
 */

public class WXManager {
    private static WXManager sWXManager = null;

    private final IWXAPI mWxApi;

    private WXManager() {
        mWxApi = WXAPIFactory.createWXAPI(MainApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        // 将应用的appID注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * The first, unlocked null check skips locking after creation. The second check inside the
     * lock keeps two racing callers from each building and registering an API.
     */
    public static WXManager getInstance() {
        if (sWXManager == null) {
            synchronized (WXManager.class) {
                if (sWXManager == null) {
                    sWXManager = new WXManager();
                }
            }
        }
        return sWXManager;
    }

    public IWXAPI getWXApi() {
        return mWxApi;
    }
}
