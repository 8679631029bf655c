/*
 * Handles taps on Umeng push notifications by reading the message's extra map and opening the
 * screen it names. getInstance creates a single instance on first call, checking again inside a
 * lock on the class. launchApp prefers the "page" extra, which it hands to
 * MessageCenterManager.dispatchMessageNavigation as a page link. Otherwise it opens the "link"
 * extra as a web page. An exception thrown while dispatching is printed rather than propagated.
 */
package com.welnotor.loveandroid.module.message.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.util.LogUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * 友盟推送处理管理类
 */
public class UmengNotificationManager extends UmengNotificationClickHandler {

    private static UmengNotificationManager sUmengNotificationManager = null;

    private UmengNotificationManager() {

    }

    public static UmengNotificationManager getInstance() {
        if (sUmengNotificationManager == null) {
            synchronized (UmengNotificationManager.class) {
                if (sUmengNotificationManager == null) {
                    sUmengNotificationManager = new UmengNotificationManager();
                }
            }
        }
        return sUmengNotificationManager;
    }

    /**
     * Umeng在这里处理跳转
     * @param context 上下文
     * @param uMessage 友盟消息bean
     */
    @Override
    public void launchApp(Context context, UMessage uMessage) {
        try {
            Map<String, String> extra = uMessage.extra;
            LogUtils.i("umeng push msg = " + uMessage.extra);
            // With no extra map, nothing is opened.
            if (extra != null) {
                String page = extra.get("page");
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(page)) {
                    String linkValue = extra.get("page");
                    if (!TextUtils.isEmpty(linkValue)) {
                        //跳转page页面
                        MessageCenterManager.dispatchMessageNavigation("page", linkValue);
                    }
                } else {
                    // An absent or empty page falls through to here, and the link value goes into
                    // the bundle as it is, null included.
                    String link = extra.get("link");
                    // This path adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                    // activity is started from a non-activity context; the page path through
                    // MessageCenterManager sets no flags.
                    bundle.putString("H5_URL", link);
                    //跳转H5页面
                    ARouter.getInstance()
                            .build("/sayxs/WebActivity")
                            .with(bundle)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
