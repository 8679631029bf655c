package com.welnotor.loveandroid.wxapi;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

public class WXPayApi {
    private static String TAG = "WxpayApi";

    /**
     * response must be JSON matching WXPayData. Parse errors and null fields are only logged. A
     * request that WeChat does not take (no WeChat app) is answered at once with a failed
     * WXPayResultEvent; otherwise the result arrives later through WXPayEntryActivity.
     */
    public static void callWXPay(String response) {
        try {
            WXPayData data = new Gson().fromJson(response, WXPayData.class);
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageStr();
            req.nonceStr = data.getNoncestr();
            // A missing timestamp throws here and is swallowed by the catch below.
            req.timeStamp = data.getTimestamp().trim();
            req.sign = data.getSign();
            IWXAPI api = WXManager.getInstance().getWXApi();
            if (!api.sendReq(req)) {
                EventBus.getDefault().post(new WXPayResultEvent(BaseResp.ErrCode.ERR_SENT_FAILED));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
