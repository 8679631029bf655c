/*
 * Screen-size helpers. initScreen caches the width in a static field, which stays 0 until it is
 * called.
 */
package com.welnotor.loveandroid.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class UIUtils {

    public static int screenWidth;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the platform has no such dimension, so a height of 0 is
        // returned.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
