package com.welnotor.loveandroid.login;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * ARouter keeps the application of the first test in the JVM (init runs once); use() points it at
 * this test's application, so the screens a route opens show up in this test. Screens a test opened stay subscribed on the one EventBus of the JVM; release() takes them off
 * after the test so they don't answer the next test's events.
 */
final class LoginTests {

    private static final List<Object> sScreens = new ArrayList<>();

    private LoginTests() {
    }

    static void use() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T keep(T screen) {
        sScreens.add(screen);
        return screen;
    }

    static void release() {
        for (Object screen : sScreens) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        sScreens.clear();
    }
}
