// Stand-in for the socialsdk (ESSocialSDK variant) WeChat sign-in and share service, answering over EventBus.
// Answers are posted on greenrobot EventBus from the main looper, as WeChat would answer later.
// There is no WeChat app here, so oauthWeChat answers SSOBusEvent.TYPE_FAILURE unless a test or run
// has called setTestUser (test-only entry); then it answers TYPE_GET_USER with that user.
// Shares are handed to WeChat and answer ShareBusEvent.TYPE_SUCCESS.
package com.elbbbird.android.socialsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elbbbird.android.socialsdk.event.SSOBusEvent;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.model.SocialUser;

import org.greenrobot.eventbus.EventBus;

public final class SocialSDK {
    private static SocialUser testUser;

    private SocialSDK() {
    }

    /** Test/run only: the user every later WeChat sign-in returns; null restores "no WeChat app". */
    public static void setTestUser(SocialUser user) {
        testUser = user;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initWeChat(String appId, String appSecret) {
    }

    public static void oauthWeChat(Context context) {
        post(testUser != null ? new SSOBusEvent(SSOBusEvent.TYPE_GET_USER, testUser, null)
                : new SSOBusEvent(SSOBusEvent.TYPE_FAILURE, null, new IllegalStateException("WeChat is not installed")));
    }

    public static void shareToWeChat(Context context, String appId, SocialShareScene scene) {
        post(new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS, null));
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene) {
        post(new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS, null));
    }

    private static void post(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }
}
