/*
 * Exercises PhoneLoginActivity and BindPhoneActivity. LoginTests.enterPhoneAndCode types a phone,
 * asks the server for a code, waits for the presenter's login token, then types the code the
 * server recorded, or a wrong one. Outcomes are read from the latest toast, UserUtils and the
 * server. Each screen goes through LoginTests.keep, so tearDown can unregister it from EventBus
 * before the next test.
 */
package com.welnotor.loveandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.login.view.BindPhoneActivity;
import com.welnotor.loveandroid.module.login.view.PhoneLoginActivity;
import com.welnotor.loveandroid.module.login.view.UserLoginRegisterProtocolActivity;
import com.welnotor.loveandroid.module.login.view.WechatActivity;
import com.welnotor.loveandroid.util.EnDecryptUtils;
import com.welnotor.loveandroid.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone login and phone binding with the SMS code the stand-in server prints.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @After
    public void tearDown() {
        LoginTests.release();
    }

    @Test
    public void phoneLoginWithTheServersCodeLogsIn() {
        WechatActivity wechat = LoginTests.keep(Robolectric.buildActivity(WechatActivity.class).setup().get());
        wechat.findViewById(R.id.tv_phone_login).performClick();
        // Host.next() builds the PhoneLoginActivity that the click started.
        PhoneLoginActivity screen = LoginTests.keep(Host.next());

        LoginTests.enterPhoneAndCode(screen, "13800000001", true);
        Button send = screen.findViewById(R.id.btn_send_check_code);
        // Once a code is sent, the send button shows the countdown text formatted with 60.
        assertEquals(screen.getString(R.string.format_count_down, 60), send.getText().toString());
        screen.findViewById(R.id.btn_login).performClick();
        Host.idleUntil(screen::isFinishing);

        assertEquals(screen.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // This phone belongs to user 1; profile() also asks the server for the token's profile.
        assertEquals(Integer.valueOf(1), UserUtils.readAppUser().getUserId());
        assertEquals("Alice", WechatLoginTest.profile(UserUtils.readUserToken()).getNickName());
        // The WeChat screen that opened phone login closes with it.
        assertTrue(wechat.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        PhoneLoginActivity screen = LoginTests.keep(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get());
        // With rightCode false, the typed code is the server's code plus one, modulo 1000000,
        // zero-padded to six digits. For example, 123456 becomes 123457 and 999999 becomes 000000,
        // so it never matches.
        LoginTests.enterPhoneAndCode(screen, "13900000082", false);
        screen.findViewById(R.id.btn_login).performClick();
        Host.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertEquals("", UserUtils.readUserToken());
    }

    @Test
    public void theButtonsFollowThePhonesFormAndTheCodesLength() {
        PhoneLoginActivity screen = LoginTests.keep(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get());
        EditText mobile = screen.findViewById(R.id.et_mobile);
        EditText code = screen.findViewById(R.id.et_check_code);
        Button send = screen.findViewById(R.id.btn_send_check_code);
        Button login = screen.findViewById(R.id.btn_login);

        // Ten digits, or eleven starting with 2, keep send off; eleven starting with 1 turn it on.
        // Login needs six code digits, so five keep it off.
        mobile.setText("1380000000");
        assertFalse(send.isEnabled());
        mobile.setText("23800000001");
        assertFalse(send.isEnabled());
        mobile.setText("13800000001");
        assertTrue(send.isEnabled());
        code.setText("12345");
        assertFalse(login.isEnabled());
        code.setText("123456");
        assertTrue(login.isEnabled());
        // login needs the accepted protocol
        screen.findViewById(R.id.iv_select_protocol).performClick();
        assertFalse(login.isEnabled());
        // Idling between the two protocol clicks lets ButterKnife turn clicks back on; without it,
        // the second click is dropped by the debouncing.
        Host.idleUntil(() -> true);
        screen.findViewById(R.id.iv_select_protocol).performClick();
        assertTrue(login.isEnabled());
        Host.idleUntil(() -> true);
        // Clearing the phone turns both buttons off, so login also depends on a valid phone.
        screen.findViewById(R.id.iv_clear).performClick();
        assertEquals("", mobile.getText().toString());
        assertFalse(send.isEnabled());
        assertFalse(login.isEnabled());
    }

    @Test
    public void sendStaysOffWhileTheCountdownRuns() {
        PhoneLoginActivity screen = LoginTests.keep(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get());
        EditText mobile = screen.findViewById(R.id.et_mobile);
        Button send = screen.findViewById(R.id.btn_send_check_code);
        mobile.setText("13800000005");
        send.performClick();
        // The click sends a request; once the countdown has turned send off, a new valid phone
        // must not turn it back on.
        Host.idleUntil(() -> !send.isEnabled());
        mobile.setText("13800000006");
        assertFalse(send.isEnabled());
    }

    @Test
    public void aCodeWhoseDigestStartsWithZeroIsSentAsThirtyTwoHexDigits() {
        // md5 keeps leading zeros, so the digest is thirty-two hex digits even when it begins with
        // 0.
        assertEquals("04fc711301f3c784d66955d98d399afb", EnDecryptUtils.md5("000001"));
    }

    @Test
    public void bindingAPhoneAnotherUserHasIsRefused() {
        // A logged-in token is stored before ARouter opens BindPhoneActivity.
        UserUtils.writeUserToken("token-bob");
        ARouter.getInstance().build("/sayxs/BindPhoneActivity").navigation();
        BindPhoneActivity screen = LoginTests.keep(Host.next());
        assertEquals(screen.getString(R.string.bind_phone), ((Button) screen.findViewById(R.id.btn_login)).getText().toString());

        // Another account already holds this phone, so the server refuses with the message toasted
        // below.
        LoginTests.enterPhoneAndCode(screen, "13800000003", true);
        screen.findViewById(R.id.btn_login).performClick();
        Host.idleUntil(() -> "该手机号已经被占用".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        Button send = screen.findViewById(R.id.btn_send_check_code);
        // After the refusal, send is enabled and shows its initial label rather than a countdown.
        assertTrue(send.isEnabled());
        assertEquals(screen.getString(R.string.get_check_code), send.getText().toString());
        // In the server's users list, user 2 still has no phone.
        assertNull(WechatLoginTest.phoneOnServer(2));
    }

    @Test
    public void theProtocolLinkOpensTheAgreement() {
        PhoneLoginActivity screen = LoginTests.keep(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get());
        screen.findViewById(R.id.tv_user_login_protocol).performClick();
        UserLoginRegisterProtocolActivity protocol = Host.next();
        assertEquals(protocol.getString(R.string.user_protocol), ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
    }
}
