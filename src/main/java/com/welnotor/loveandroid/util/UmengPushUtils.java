/*
 * Registers and removes the stored user's id as a push alias. Both methods read the user through
 * UserUtils and do nothing when no user id is saved. Adding binds the id through PushManager.
 * Clearing unbinds it there and also removes it from the application's push agent under two alias
 * types, logging each outcome as it arrives. clearUmengPushAlias has to run while the user record
 * is still stored, because once it is gone there is no id to unbind.
 */
package com.welnotor.loveandroid.util;

import com.igexin.sdk.PushManager;
import com.welnotor.loveandroid.base.MainApplication;
import com.welnotor.loveandroid.entity.AppUser;
import com.umeng.message.UTrack;

public class UmengPushUtils {

    public static void addUmengPushAlias() {
        AppUser user = UserUtils.readAppUser();
        // readAppUser can return an object whose id was never set, so the id may be null even when
        // a user object exists.
        Integer userId = user != null ? user.getUserId() : null;

        if (userId != null) {
            // The id is sent as its decimal string, the same form that clearUmengPushAlias
            // unbinds.
            boolean isBind = PushManager.getInstance().bindAlias(MainApplication.getInstance().getApplicationContext(), String.valueOf(userId));
            LogUtils.i("test bindresult " + isBind + "===" + PushManager.getInstance().getClientid(MainApplication.getInstance().getApplicationContext()));
        }
    }

    public static void clearUmengPushAlias() {
        AppUser user = UserUtils.readAppUser();
        Integer userId = user != null ? user.getUserId() : null;
        if (userId != null) {
            PushManager.getInstance().unBindAlias(MainApplication.getInstance().getApplicationContext(), String.valueOf(userId), true);
            // The result arrives later in the callback, which only logs it; the method returns
            // without waiting.
            MainApplication.getInstance().getPushAgent().removeAlias(String.valueOf(userId), "api.example", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtils.i("isSuccess remove release==" + isSuccess + "===" + message);
                }
            });

            MainApplication.getInstance().getPushAgent().removeAlias(String.valueOf(userId), "apitest.example", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    LogUtils.i("isSuccess remove debug==" + isSuccess + "===" + message);
                }
            });
        }
    }
}
