package com.welnotor.loveandroid.login;

import android.widget.EditText;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.login.presenter.LoginPresenter;
import com.welnotor.loveandroid.module.login.view.PhoneLoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared steps of the login tests. Screens a test opened stay subscribed on the one EventBus of the
 * JVM: release() takes them off after the test so they don't answer the next test's events.
 */
final class LoginTests {

    private static final List<Object> sScreens = new ArrayList<>();

    private LoginTests() {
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

    /** Types the phone, asks for a code and answers with the one the server sent (or a wrong one). */
    static void enterPhoneAndCode(PhoneLoginActivity screen, String phone, boolean rightCode) {
        String before = Host.server().lastSmsCode(phone);
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(phone);
        screen.findViewById(R.id.btn_send_check_code).performClick();
        Host.idleUntil(() -> Host.server().lastSmsCode(phone) != null && !Objects.equals(before, Host.server().lastSmsCode(phone)));
        // The code is out; wait until the screen holds the login token that came with it.
        Host.idleUntil(() -> loginToken(screen) != null);
        String code = Host.server().lastSmsCode(phone);
        if (!rightCode) {
            code = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        }
        ((EditText) screen.findViewById(R.id.et_check_code)).setText(code);
    }

    private static String loginToken(PhoneLoginActivity screen) {
        try {
            Field presenter = PhoneLoginActivity.class.getDeclaredField("mLoginPresenter");
            Field token = LoginPresenter.class.getDeclaredField("mLoginToken");
            presenter.setAccessible(true);
            token.setAccessible(true);
            return (String) token.get(presenter.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
