/*
 * Reports play progress to the server as a BaseModel POST and logs whichever reply or error comes
 * back; nothing reaches the caller. getInstance creates the single instance lazily under a lock.
 */
package com.welnotor.loveandroid.http;

import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计上报: 播放记录
 */
public class StaticsManager {

    private static StaticsManager sInstance;

    private BaseModel mModel = new BaseModel();

    public static synchronized StaticsManager getInstance() {
        if (sInstance == null) {
            sInstance = new StaticsManager();
        }
        return sInstance;
    }

    /**
     * 上报播放记录
     *
     * @param userId 用户id
     * @param contentId 课程或书籍id
     * @param contentType course / book
     * @param resourceType video / audio
     * @param playPos 播放位置(秒)
     * @param event 1: 开始播放 0: 定时上报
     */
    public void updatePlayLog(int userId, String contentId, String contentType,
                              String resourceType, int playPos, int event) {
        // LinkedHashMap keeps the keys in the order they are put, user_id first and event last.
        Map<String, String> map = new LinkedHashMap<>();
        // The map holds only strings, so ints are converted: userId 42 and event 1 become "42" and
        // "1". A null contentId or contentType is stored as null.
        map.put("user_id", String.valueOf(userId));
        map.put("content_id", contentId);
        map.put("content_type", contentType);
        map.put("resource_type", resourceType);
        map.put("play_pos", String.valueOf(playPos));
        map.put("event", String.valueOf(event));
        // Both callbacks only log, so a failed report is dropped without a retry.
        mModel.doPost("/api/v1/play_log", null, map, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(s);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.i(errorMessage);
            }
        });
    }
}
