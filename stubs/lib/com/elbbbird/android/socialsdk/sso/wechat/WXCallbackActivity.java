// Stand-in for the socialsdk WeChat callback screen (base of the app's wxapi.WXEntryActivity).
// No WeChat app calls back here, so it just closes.
package com.elbbbird.android.socialsdk.sso.wechat;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
