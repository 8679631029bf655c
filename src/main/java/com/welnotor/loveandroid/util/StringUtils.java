/*
 * Checks phone-number and e-mail strings against fixed patterns and turns HTML text into styled
 * text on any API level.
 */
package com.welnotor.loveandroid.util;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

/**
 * 字符串工具类
 */
public final class StringUtils {

    /**
     * 是否是合格的手机号码
     */
    public static boolean isMobilePhoneNumber(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // matches must cover the whole string: a 1, then a digit from 1 to 9, then nine more
        // digits, eleven in all, so a twelve-digit string or one starting with 10 fails.
        String telRegex = "[1][123456789]\\d{9}";
        return str.matches(telRegex);
    }

    /**
     * 是否是合格的电子邮箱
     */
    public static boolean isEMail(String str) {
        if (TextUtils.isEmpty(str)) return false;
        String emailRegex = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.[a-zA-Z0-9_-]+)+";
        return str.matches(emailRegex);
    }

    public static CharSequence fromHtml(String content) {
        CharSequence cs;
        // From API 24 the overload that takes a mode is used; legacy mode keeps the output of the
        // older single-argument call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cs = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            cs = Html.fromHtml(content);
        }

        return cs;
    }
}
