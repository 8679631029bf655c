// Stand-in for Umeng push's PushAgent (click handler, alias removal).
// No push server here: it holds no alias, so alias removal answers that nothing was removed; the click
// handler is kept in memory.
// simulateClick (test/run only) delivers a notification click to the registered handler, as the push service would.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void removeAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        callback.onMessage(false, "no alias " + aliasType + ":" + alias);
    }

    /** Test/run only: a tap on a notification carrying msg; false if no handler is registered. */
    public boolean simulateClick(Context context, UMessage msg) {
        if (clickHandler == null) return false;
        clickHandler.launchApp(context, msg);
        return true;
    }
}
