package com.welnotor.loveandroid.activity;

import android.app.Activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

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

    /**
     * The screen the login route opens. The login screens belong to another part of the build; while
     * they are out of it, the route is added here with a plain activity behind it.
     */
    static Class<?> loginScreen() {
        String path = "/sayxs/WechatActivity";
        try {
            Postcard card = ARouter.getInstance().build(path);
            LogisticsCenter.completion(card);
            return card.getDestination();
        } catch (NoRouteFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, "sayxs", null, -1, Integer.MIN_VALUE)));
            return Activity.class;
        }
    }
}
