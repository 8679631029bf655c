package com.welnotor.loveandroid.activity;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * ARouter is initialised once per JVM and keeps the first test's Application as the context it
 * starts activities from; Robolectric makes a new Application for every test, so later tests would
 * not see the starts. This points ARouter at the current test's Application.
 */
final class Routing {

    private Routing() {
    }

    static void fromThisTest() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
