/*
 * Runs WeChat sign-in on WechatActivity and the older LoginActivity, with SocialSDK's test user
 * standing for authorisation. Results are checked in UserUtils, the latest toast and the next
 * started screen. They are also checked on the server through profile() and phoneOnServer(), which
 * PhoneLoginTest reuses. tearDown clears the test user, so a test that sets none sees
 * authorisation fail, and it unregisters kept screens from EventBus.
 */
package com.welnotor.loveandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialToken;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.entity.UserCenterVo;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.login.view.BindPhoneActivity;
import com.welnotor.loveandroid.module.login.view.LoginActivity;
import com.welnotor.loveandroid.module.login.view.PhoneLoginActivity;
import com.welnotor.loveandroid.module.login.view.WechatActivity;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat sign-in through WechatActivity, LoginPresenter and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @After
    public void tearDown() {
        SocialSDK.setTestUser(null);
        LoginTests.release();
    }

    private static void signInAs(String unionId, String name) {
        // The social token is built from "open-" plus the union id and the union id itself; the
        // union id decides which account the server uses.
        SocialSDK.setTestUser(new SocialUser(new SocialToken("open-" + unionId, unionId), name, "https://img.example/avatar/" + name + ".jpg"));
    }

    /** The profile the server answers for the token (what the user centre shows). */
    static AppUser profile(String token) {
        UserCenterVo[] answer = new UserCenterVo[1];
        // The token goes in the parameter map as api_token; an error reply throws during idling
        // and fails the calling test.
        new BaseModel().doGet("/api/v1/user/info", null, Collections.singletonMap("api_token", token), UserCenterVo.class, new RequestCallback<UserCenterVo>() {
            @Override
            public void onSuccess(UserCenterVo vo) {
                answer[0] = vo;
            }

            @Override
            public void onError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        // The callback is delivered on the main looper, so idling is what brings the answer.
        Host.idleUntil(() -> answer[0] != null);
        return answer[0].getUserInfo();
    }

    static String phoneOnServer(int userId) {
        // Reads the server's current state; the result is null both when the user has no phone
        // field and when no user has the id.
        for (JsonElement user : Host.server().snapshot().getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("user_id").getAsInt() == userId) {
                return u.has("phone") ? u.get("phone").getAsString() : null;
            }
        }
        return null;
    }

    @Test
    public void wechatSignInLogsInAndStoresTheToken() {
        // A session token is stored first to show that opening the screen clears it.
        UserUtils.writeUserToken("token-carol");
        // ARouter finds this route through the route classes ShadowDexFile lists, and Host.next()
        // builds the started screen.
        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
        WechatActivity activity = LoginTests.keep(Host.next());
        // Opening the screen ends the session it found.
        assertEquals("", UserUtils.readUserToken());

        // This union id belongs to user 1, who has a phone, so sign-in finishes the screen
        // directly.
        signInAs("union-alice", "Alice");
        activity.findViewById(R.id.wechat_login_container).performClick();
        Host.idleUntil(activity::isFinishing);

        String token = UserUtils.readUserToken();
        assertFalse(token.isEmpty());
        assertEquals(Integer.valueOf(1), UserUtils.readAppUser().getUserId());
        assertEquals("Alice", UserUtils.readAppUser().getNickName());
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // profile() confirms that the server accepts the stored token for the same user.
        AppUser shown = profile(token);
        assertEquals(Integer.valueOf(1), shown.getUserId());
        assertEquals("Alice", shown.getNickName());
    }

    @Test
    public void wechatUserWithoutPhoneLandsOnBindPhoneAndBindsIt() {
        WechatActivity activity = LoginTests.keep(Robolectric.buildActivity(WechatActivity.class).setup().get());
        // An unseen union id gives an account without a phone, so sign-in leads to
        // BindPhoneActivity instead.
        signInAs("union-i8-new", "Newcomer");
        activity.findViewById(R.id.wechat_login_container).performClick();
        BindPhoneActivity bind = LoginTests.keep(Host.next());
        // The WeChat screen finishes as the bind screen opens, with the token already stored.
        assertTrue(activity.isFinishing());
        String token = UserUtils.readUserToken();
        assertFalse(token.isEmpty());

        String phone = "13900000081";
        LoginTests.enterPhoneAndCode(bind, phone, true);
        bind.findViewById(R.id.btn_login).performClick();
        Host.idleUntil(bind::isFinishing);

        assertEquals(bind.getString(R.string.bind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Newcomer", profile(token).getNickName());
        // The bound phone shows on the server under the new account's user id.
        assertEquals(phone, phoneOnServer(UserUtils.readAppUser().getUserId()));
    }

    @Test
    public void anotherAccountDialogStaysUpAndLeadsToPhoneLogin() {
        WechatActivity activity = LoginTests.keep(Robolectric.buildActivity(WechatActivity.class).setup().get());
        signInAs("union-dave", "Dave");
        activity.findViewById(R.id.wechat_login_container).performClick();
        // The dialog fragment is tagged "WechatActivity"; one more idle runs the work still posted
        // before its view is read.
        Host.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("WechatActivity") != null);
        Host.idleUntil(() -> true);

        assertFalse(activity.isFinishing());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WechatActivity");
        TextView content = dialog.getView().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("读书会员"));
        // User 4 is already stored as logged in while the dialog stays up.
        assertEquals(Integer.valueOf(4), UserUtils.readAppUser().getUserId());

        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        Activity next = LoginTests.keep(Host.next());
        assertTrue(next instanceof PhoneLoginActivity);
    }

    @Test
    public void failedAuthorisationShowsTheToastAndStaysLoggedOut() {
        WechatActivity activity = LoginTests.keep(Robolectric.buildActivity(WechatActivity.class).setup().get());
        // No test user is set here, so authorisation fails and only the oauth_failed toast shows.
        activity.findViewById(R.id.wechat_login_container).performClick();
        Host.idleUntil(() -> activity.getString(R.string.oauth_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", UserUtils.readUserToken());
    }

    @Test
    public void olderCombinedScreenSignsInByWechat() {
        LoginActivity activity = LoginTests.keep(Robolectric.buildActivity(LoginActivity.class).setup().get());
        signInAs("union-alice", "Alice");
        activity.findViewById(R.id.wechat_login_container).performClick();
        Host.idleUntil(activity::isFinishing);
        assertNotEquals("", UserUtils.readUserToken());
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderCombinedScreenNeedsTheProtocolForPhoneLogin() {
        LoginActivity activity = LoginTests.keep(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // The old screen's text fields are set directly; with the protocol accepted, a valid phone
        // and a six-digit code enable login.
        activity.mMobileET.setText("13800000001");
        activity.mCheckCodeET.setText("123456");
        View login = activity.findViewById(R.id.btn_login);
        assertTrue(login.isEnabled());
        activity.findViewById(R.id.iv_select_protocol).performClick();
        assertFalse(login.isEnabled());
    }
}
