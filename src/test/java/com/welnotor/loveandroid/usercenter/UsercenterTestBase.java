package com.welnotor.loveandroid.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Per-test housekeeping for one JVM: ARouter initialises once and keeps the first test's
 * application, so it is pointed at this test's application; ButterKnife re-enables clicks by a
 * post on the main looper, which is run before the next test.
 */
public abstract class UsercenterTestBase {

    @Before
    public void routeThroughThisApplication() throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
