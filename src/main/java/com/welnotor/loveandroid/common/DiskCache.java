package com.welnotor.loveandroid.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welnotor.loveandroid.base.MainApplication;
import com.welnotor.loveandroid.entity.MediaLogBean;

/**
 * 本地缓存: 继续播放记录, 以JSON存在SharedPreferences中
 */
public class DiskCache {

    private static DiskCache sInstance;

    private SharedPreferences mSp;

    private DiskCache() {
        mSp = MainApplication.getInstance().getSharedPreferences("disk_cache", Context.MODE_PRIVATE);
    }

    public static synchronized DiskCache getInstance() {
        if (sInstance == null) {
            sInstance = new DiskCache();
        }
        return sInstance;
    }

    public MediaLogBean getMediaLogBean() {
        return new Gson().fromJson(mSp.getString("media_log", null), MediaLogBean.class);
    }

    public void setMediaLogBean(MediaLogBean mediaLogBean) {
        mSp.edit().putString("media_log", new Gson().toJson(mediaLogBean)).apply();
    }
}
