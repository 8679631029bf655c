package com.welnotor.loveandroid.start;

import android.app.Activity;
import android.view.View;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.guide.view.GuideActivity;
import com.welnotor.loveandroid.util.UserUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in the Robolectric host against the stand-in server. It launches the
 * launcher activity through MainApplication, follows the screens it opens, prints the texts on the
 * screen it shows and writes target/start/screen.png. -Dstart.guideSeen=true starts as a later
 * launch (guide already seen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.server();
        if (Boolean.getBoolean("start.guideSeen")) {
            UserUtils.writeHasOpen();
        }
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Host.idleUntil(() -> guide.isFinishing() || guide.findViewById(R.id.viewpager).getVisibility() == View.VISIBLE);
        Activity activity = guide.isFinishing() ? Host.next() : guide;
        long settled = System.currentTimeMillis() + 2000;
        Host.idleUntil(() -> System.currentTimeMillis() > settled);
        new File("target/start").mkdirs();
        Host.screenshot(activity, "target/start/screen.png");
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + Host.texts(activity.getWindow().getDecorView()));
    }
}
