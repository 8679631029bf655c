/*
 * Reads device identifiers used as request headers. Each getter returns a non-null string, and a
 * missing Android ID becomes "unknown".
 */
package com.welnotor.loveandroid.util;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.welnotor.loveandroid.base.MainApplication;

/**
 * 设备信息, 返回值不为null(用作请求头)
 */
public class DeviceUtils {

    public static String getAndroidID() {
        String id = Settings.Secure.getString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "unknown" : id;
    }

    public static String getManufacturer() {
        // String.valueOf turns a null Build field into the text "null" instead of null.
        return String.valueOf(Build.MANUFACTURER);
    }

    public static String getModel() {
        return String.valueOf(Build.MODEL);
    }
}
