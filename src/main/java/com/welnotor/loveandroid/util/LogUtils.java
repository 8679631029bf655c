/*
 * Thin wrappers over android.util.Log. The one-argument form uses the fixed tag, and a null
 * message is logged as "null".
 */
package com.welnotor.loveandroid.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "loveandroid";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
