// Stand-in for the socialsdk (ESSocialSDK variant) WeChat sign-in and share service, answering over EventBus.
// Answers are posted on greenrobot EventBus from the main looper, as WeChat would answer later.
// There is no WeChat app here, so oauthWeChat answers SSOBusEvent.TYPE_FAILURE unless a test or run
// has called setTestUser (test-only entry); then it answers TYPE_GET_USER with that user.
// Shares are handed to the real WeChat SDK as a web-page message (the scene's title, description and
// link) to the chat or timeline scene, and answer ShareBusEvent by what its sendReq returns: with no
// WeChat app here it takes no request, so a share answers TYPE_FAILURE.
package com.elbbbird.android.socialsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elbbbird.android.socialsdk.event.SSOBusEvent;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
        share(context, appId, scene, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene) {
        share(context, appId, scene, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(Context context, String appId, SocialShareScene scene, int wxScene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = scene.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = scene.getTitle();
        message.description = scene.getDesc();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = wxScene;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        post(api.sendReq(req) ? new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS, null)
                : new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, new IllegalStateException("WeChat did not take the share")));
    }

    private static void post(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }
}
