package com.welnotor.loveandroid.wxapi;

import com.elbbbird.android.socialsdk.sso.wechat.WXCallbackActivity;

/**
 * 微信回调入口
 */

public class WXEntryActivity extends WXCallbackActivity {
}
