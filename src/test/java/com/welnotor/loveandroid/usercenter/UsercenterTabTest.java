/*
 * Robolectric tests for the "Mine" tab (UsercenterFragment) in three states: signed in with
 * profile data from the server, signed out, and after logout from settings. The tab is shown
 * through MainActivityTest.showTab, and its root view is checked by resource id. Whether a user
 * token is written with UserUtils before the tab opens decides which path the tab takes. The
 * expected values come from the object returned by Host.server(): its users snapshot, the balance
 * and the collections. Because the profile arrives asynchronously, tests that expect it wait until
 * the name text is not empty.
 */
package com.welnotor.loveandroid.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.main.MainActivityTest;
import com.welnotor.loveandroid.module.usercenter.view.AutoFixActivity;
import com.welnotor.loveandroid.module.usercenter.view.SettingActivity;
import com.welnotor.loveandroid.module.usercenter.view.UserInfoActivity;
import com.welnotor.loveandroid.module.usercenter.view.UsercenterFragment;
import com.welnotor.loveandroid.module.web.WebActivity;
import com.welnotor.loveandroid.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "Mine" tab of the main screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UsercenterTabTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /**
     * Returns the fragment's root view. All later lookups in a test go through this view, so they
     * see the same tab instance.
     */
    private static View openTab() {
        return MainActivityTest.showTab(R.id.usercenter_container, UsercenterFragment.class).getView();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE give false.
     */
    private static boolean shown(View tab, int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loggedInTabShowsTheProfileFromTheServer() {
        // The expected profile is read from the server's snapshot before the tab opens. user(1)
        // throws an AssertionError if the seed has no user 1.
        JsonObject alice = user(1);
        // The token must be written before openTab, so the tab takes the signed-in path and asks
        // for the profile.
        UserUtils.writeUserToken("token-alice");
        View tab = openTab();
        Host.idleUntil(() -> text(tab, R.id.tv_user_name).length() > 0);

        assertEquals(alice.get("nick_name").getAsString(), text(tab, R.id.tv_user_name));
        assertEquals("ID: 1", text(tab, R.id.tv_user_id));
        assertEquals("VIP会员", text(tab, R.id.tv_vip_status));
        assertTrue(shown(tab, R.id.rl_vip_end_time));
        // The expected expiry text is a fixed date, so user 1 in the seed must have that VIP end
        // date.
        assertEquals("有效期至 2099-12-31", text(tab, R.id.tv_vip_valid_time));
        // Formats the server balance to two decimals in the default locale. For example, 12.5
        // gives "12.50", which must match the tab's text exactly.
        assertEquals(String.format("%.2f", Host.server().balance(1)), text(tab, R.id.tv_can_use_money));
        // Sums user 1's collections across the three kinds. For example, 2 courses, 1 book and 0
        // topics give 3, and the row must then read "3个收藏".
        int collected = 0;
        for (String kind : new String[]{"courses", "books", "topics"}) {
            collected += Host.server().collections(1, kind).size();
        }
        assertEquals(collected + "个收藏", text(tab, R.id.tv_collection_num));
        assertTrue(shown(tab, R.id.tv_system_message));
        // The badge text must parse as an integer greater than zero. Text that is not a number
        // fails the test with a NumberFormatException.
        assertTrue(Integer.parseInt(text(tab, R.id.tv_system_message)) > 0);
        assertTrue(!shown(tab, R.id.tv_go_login));
        // The profile is stored for the screens that read the user.
        assertEquals(alice.get("avatar").getAsString(), UserUtils.readAppUser().getAvatar());

        // The avatar opens the profile screen with the stored avatar and name.
        tab.findViewById(R.id.iv_user_avatar).performClick();
        // Clicking the avatar opens UserInfoActivity, which must show the same nickname that was
        // stored.
        UserInfoActivity info = Host.next();
        assertTrue(Host.texts(info.getWindow().getDecorView()).contains(alice.get("nick_name").getAsString()));
    }

    @Test
    public void withoutATokenTheTabShowsTheLoggedOutViewAndItsOpenRows() {
        // No token is written in this test, so the tab opens on its signed-out path.
        View tab = openTab();

        assertTrue(shown(tab, R.id.tv_go_login));
        assertTrue(!shown(tab, R.id.tv_user_name));
        assertEquals("普通用户", text(tab, R.id.tv_vip_status));
        // Checks the layout order: the VIP status must start at or below the bottom of the login
        // prompt.
        assertTrue(tab.findViewById(R.id.tv_vip_status).getTop() >= tab.findViewById(R.id.tv_go_login).getBottom());
        assertEquals("0个收藏", text(tab, R.id.tv_collection_num));
        assertTrue(!shown(tab, R.id.rl_vip_end_time));

        // The auto-fix row opens AutoFixActivity even when no user is signed in.
        tab.findViewById(R.id.wtv_auto_fix).performClick();
        AutoFixActivity autoFix = Host.next();
        assertTrue(Host.texts(autoFix.getWindow().getDecorView()).contains("自动修复"));

        // The customer-service row opens WebActivity with a fixed chat address. Only the start of
        // the loaded URL is compared.
        tab.findViewById(R.id.wtv_customer_service).performClick();
        WebActivity web = Host.next();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith("http://hztk5.kuaishang.cn/bs/im.htm"));
    }

    @Test
    public void logoutInSettingsClearsTheSessionAndTheTabShowsLoggedOut() {
        // Both a token and a stored user with id 1 are written before the tab opens, so logout has
        // a session and a user id to clear.
        UserUtils.writeUserToken("token-alice");
        AppUser alice = new AppUser();
        alice.setUserId(1);
        UserUtils.writeAppUser(alice);
        View tab = openTab();
        Host.idleUntil(() -> text(tab, R.id.tv_user_name).length() > 0);

        tab.findViewById(R.id.wtv_setting).performClick();
        SettingActivity setting = Host.next();
        setting.findViewById(R.id.btn_login_out).performClick();
        // Logout first shows a confirmation dialog. The test waits until the newest dialog is
        // showing before it clicks confirm inside it.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // Confirming must close settings with RESULT_OK, empty the stored token and leave the
        // stored user with a null id.
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("", UserUtils.readUserToken());
        AppUser user = UserUtils.readAppUser();
        assertEquals(null, user.getUserId());
        // "1" is the user id stored at the start of this test, passed as the push alias.
        assertFalse(PushManager.getInstance().unBindAlias(setting, "1", true));

        // MainActivity hands the settings result to the tab.
        Activity main = (Activity) tab.getContext();
        // Settings was opened for a result from the main activity. Handing RESULT_OK back to that
        // start is what makes the tab redraw in its signed-out state, with an empty balance and no
        // message badge.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(shown(tab, R.id.tv_go_login));
        assertTrue(!shown(tab, R.id.tv_user_name));
        assertEquals("普通用户", text(tab, R.id.tv_vip_status));
        assertEquals("", text(tab, R.id.tv_can_use_money));
        assertTrue(!shown(tab, R.id.tv_system_message));
    }

    /**
     * Scans the snapshot's "users" array in order and returns the first entry whose user_id equals
     * id, so a duplicate id returns the earlier entry. It throws an AssertionError when no entry
     * matches, so a missing seed user fails the test right there.
     */
    static JsonObject user(int id) {
        for (com.google.gson.JsonElement e : Host.server().snapshot().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }
}
