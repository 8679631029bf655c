// Stand-in for Getui's PushManager (alias binding and client id).
// No push server here: no client id is issued, and the bound alias is kept in memory.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public String getClientid(Context context) {
        return null;
    }
}
