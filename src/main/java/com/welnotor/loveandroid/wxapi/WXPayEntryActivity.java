/*
 * Receives WeChat's result intents and hands them to the shared IWXAPI, which calls onResp on this
 * activity. A payment response is posted on the default EventBus as a WXPayResultEvent carrying
 * its error code, for the code that started the payment through WXPayApi. Other response types are
 * only logged. The activity finishes after each response.
 */
package com.welnotor.loveandroid.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welnotor.loveandroid.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI mWxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate");
        mWxApi = WXManager.getInstance().getWXApi();
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // When the activity is reused rather than recreated, this keeps getIntent returning the
        // newest intent.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        try {
            LogUtils.d(TAG, "WXPayment onResp = " + baseResp.errCode);
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    WXPayResultEvent result = new WXPayResultEvent(baseResp.errCode);
                    EventBus.getDefault().post(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish runs outside the try, so the activity closes even if logging or posting the event
        // throws.
        finish();
    }
}
