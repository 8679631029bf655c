/*
 * Singleton that stores one MediaLogBean as Gson JSON under a single key in private
 * SharedPreferences, obtained through MainApplication. It works only after the application's
 * onCreate has set that instance. Each set overwrites the previous record, and apply writes to
 * disk asynchronously.
 */
package com.welnotor.loveandroid.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welnotor.loveandroid.base.MainApplication;
import com.welnotor.loveandroid.entity.MediaLogBean;

/**
 * @Title: DiskCache.java
 * @description: 磁盘缓存, 保存最后一次播放的记录, 应用重启后仍可读取
 */
public class DiskCache {

    private static final DiskCache INSTANCE = new DiskCache();

    private DiskCache() {
    }

    public static DiskCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getSp() {
        return MainApplication.getInstance().getSharedPreferences("sayxs_disk_cache", Context.MODE_PRIVATE);
    }

    /**
     * 最后一次播放的记录, 没有时返回null
     */
    public MediaLogBean getMediaLogBean() {
        String json = getSp().getString("media_log", null);
        // A missing key returns null without calling Gson.
        return json == null ? null : new Gson().fromJson(json, MediaLogBean.class);
    }

    public void setMediaLogBean(MediaLogBean mediaLogBean) {
        getSp().edit().putString("media_log", new Gson().toJson(mediaLogBean)).apply();
    }
}
