/*
 * Keeps login state in one private SharedPreferences file: the token string, the user record
 * serialized as JSON with Gson, and a flag that is set once and never reset here. isSharebelVip
 * combines the token and the record's VIP field to decide membership.
 */
package com.welnotor.loveandroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welnotor.loveandroid.base.MainApplication;
import com.welnotor.loveandroid.entity.AppUser;

public class UserUtils {
    private static SharedPreferences mSp;

    static {
        // Runs on first use of the class, so MainApplication's instance must already exist by
        // then.
        mSp = MainApplication.getInstance().getSharedPreferences("sayxs_config", Context.MODE_PRIVATE);
    }

    public static void writeUserToken(String userToken) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_token", userToken);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards sees the new value.
        editor.apply();
    }

    public static String readUserToken() {
        return mSp.getString("user_token", "");
    }

    public static void writeAppUser(AppUser user) {
        String userJson = new Gson().toJson(user);
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("app_user", userJson);
        editor.apply();
    }

    public static AppUser readAppUser() {
        // With nothing stored, the "{}" default yields an AppUser built from an empty object, not
        // null. Only a stored JSON "null", as writeAppUser(null) produces, makes this return null.
        String userJson = mSp.getString("app_user", "{}");
        return new Gson().fromJson(userJson, AppUser.class);
    }

    public static void writeHasOpen() {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean("has_open", true);
        editor.apply();
    }

    public static boolean readHasOpen() {
        return mSp.getBoolean("has_open", false);
    }

    public static boolean isSharebelVip() {
        boolean result = false;
        AppUser appUser = readAppUser();
        String token = UserUtils.readUserToken();
        // A user counts as VIP only when a non-empty token is stored. For example, a saved record
        // with userVip "vip" but an empty token gives false.
        if (!TextUtils.isEmpty(token) && appUser != null) {
            String position = appUser.getUserVip();
            // TextUtils.equals accepts null, so a missing VIP value simply compares unequal to
            // both values.
            result = TextUtils.equals("vip", position) || TextUtils.equals("book_vip", position);
        }

        return result;
    }
}
