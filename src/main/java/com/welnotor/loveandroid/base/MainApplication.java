/*
 * Application subclass that publishes itself through the static getInstance in onCreate. It then
 * initializes ARouter and installs a notification click handler on the PushAgent it keeps for
 * getPushAgent. Before onCreate has run, getInstance returns null and getPushAgent returns null.
 */
package com.welnotor.loveandroid.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.message.PushAgent;
import com.welnotor.loveandroid.module.message.manager.UmengNotificationManager;

/**
 * @Title: MainApplication.java
 * @description: Application
 */
public class MainApplication extends Application {

    private static MainApplication sInstance;

    /**
     * 本地时间与服务器时间的差值(秒)
     */
    public static long sSubServerTime;

    private PushAgent mPushAgent;

    public static MainApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        ARouter.init(this);

        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationClickHandler(UmengNotificationManager.getInstance());
    }

    public PushAgent getPushAgent() {
        return mPushAgent;
    }
}
