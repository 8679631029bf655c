/*
 * Robolectric tests for the settings screen and for the web page opened without an address. Each
 * test first calls Host.server(). Screens are opened through ARouter routes and taken from
 * Host.next(), and their views are checked by resource id. The update-check test uses its own
 * server for a run: it copies the seed data with a higher version into a temp file, serves it from
 * a new StandInServer, and points the "loveandroid.server" system property at it. Everything it
 * changes is put back in a finally block.
 */
package com.welnotor.loveandroid.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.guide.view.GuideActivity;
import com.welnotor.loveandroid.module.usercenter.view.AboutUsActivity;
import com.welnotor.loveandroid.module.usercenter.view.SettingActivity;
import com.welnotor.loveandroid.module.web.WebActivity;
import com.welnotor.loveandroid.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings (version, cache, update check, about page) and the web page without an address.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAndWebTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Navigates to the settings route and takes the screen that opened. The result of Host.next()
     * is assigned to several activity types in these tests, so its type follows the assignment
     * target; if a different screen opened, this line fails with a ClassCastException.
     */
    private static SettingActivity openSettings() {
        ARouter.getInstance().build("/sayxs/SettingActivity").navigation();
        return Host.next();
    }

    /**
     * Each settings row shows its value in a child with id tv_right. This reads it as plain text,
     * for example "V1.0.0" for the version row or a size such as "0B" for the cache row.
     */
    private static String right(View row) {
        return ((TextView) row.findViewById(R.id.tv_right)).getText().toString();
    }

    @Test
    public void updateCheckShowsTheUpgradeDialogWhenTheServerHasANewerVersion() throws Exception {
        // The old value is saved so the finally block can restore it, and later tests again see
        // the address they had before.
        String before = System.getProperty("loveandroid.server");
        // The path is relative to the working directory, so the test must run from the project
        // root.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = seed.getAsJsonObject("version");
        // Raises the advertised version to "1.1.0". The app shows itself as "V1.0.0" in the next
        // test, and the test expects the app to treat 1.1.0 as newer and show the upgrade dialog.
        version.addProperty("version", "1.1.0");
        // The change goes to a temp copy, so the shared seed file used by other tests stays as it
        // is.
        Path seedFile = Files.createTempFile("seed", ".json");
        Files.write(seedFile, seed.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer newer = new StandInServer(seedFile);
        try {
            // The number returned by start(0) is used as the port in the address. The property is
            // set before the screen opens and before the check is clicked.
            System.setProperty("loveandroid.server", "http://127.0.0.1:" + newer.start(0) + "/");
            SettingActivity setting = openSettings();
            setting.findViewById(R.id.wtv_check_version).performClick();
            // The check answers asynchronously, so the test waits until a fragment tagged
            // "upgrade" exists before it reads the dialog.
            Host.idleUntil(() -> setting.getSupportFragmentManager().findFragmentByTag("upgrade") != null);
            DialogFragment dialog = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("upgrade");
            assertEquals(version.get("description").getAsString(),
                    ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());

            // at the start, confirming an upgrade that is not forced goes on to the guide
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
            // The guide screen also shows an "upgrade" dialog when it starts, because the server
            // still reports 1.1.0. The test waits for that dialog before it presses confirm.
            Host.idleUntil(() -> guide.getSupportFragmentManager().findFragmentByTag("upgrade") != null);
            ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("upgrade")).getDialog()
                    .findViewById(R.id.tv_confirm).performClick();
            // After an upgrade that is not forced is confirmed, the guide's pager must be visible,
            // which means the flow went on instead of stopping.
            assertEquals(View.VISIBLE, guide.findViewById(R.id.viewpager).getVisibility());
        } finally {
            System.setProperty("loveandroid.server", before);
            newer.stop();
            Files.delete(seedFile);
        }
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndOpenAboutUs() throws Exception {
        // Writes 4096 zero bytes into the app cache directory before the screen opens, so the
        // cache row starts above "0B".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity setting = openSettings();

        // No user token is written in this test, and the logout button is expected to be gone.
        assertEquals(View.GONE, setting.findViewById(R.id.btn_login_out).getVisibility());
        assertEquals("V1.0.0", right(setting.findViewById(R.id.wtv_version)));
        assertNotEquals("0B", right(setting.findViewById(R.id.wtv_cache)));

        // The label and the toast are checked right after the click. The file's removal is waited
        // for with idleUntil, since it may finish later.
        setting.findViewById(R.id.wtv_cache).performClick();
        assertEquals("0B", right(setting.findViewById(R.id.wtv_cache)));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        Host.idleUntil(() -> !cached.exists());

        // The about page must show the same version string as the settings row.
        setting.findViewById(R.id.wtv_about_us).performClick();
        AboutUsActivity about = Host.next();
        assertTrue(Host.texts(about.getWindow().getDecorView()).contains("V1.0.0"));
    }

    @Test
    public void webPageWithoutAnAddressLoadsNothing() {
        // Navigates with no extras. A null last-loaded URL below means loadUrl was never called on
        // the WebView.
        ARouter.getInstance().build("/sayxs/WebActivity").navigation();
        WebActivity blank = Host.next();
        assertNull(shadowOf((WebView) blank.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
