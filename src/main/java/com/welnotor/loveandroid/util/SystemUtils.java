/*
 * Reads one string from the application's manifest meta-data. It returns null when the package
 * lookup fails, when there is no meta-data, or when the key is absent or not a string.
 */
package com.welnotor.loveandroid.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取manifest中的meta-data(渠道号)
 */
public class SystemUtils {

    public static String getLinkId(Context context, String metaDataKey) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(metaDataKey);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
