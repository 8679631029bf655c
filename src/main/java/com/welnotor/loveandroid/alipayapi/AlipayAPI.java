package com.welnotor.loveandroid.alipayapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AlipayAPI {

    /**
     * orderInfo is the order string signed by the server. The pay call blocks, so it runs on its own
     * thread; the result reaches the subscribers as an AliPayResultEvent.
     */
    public static void alipay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                EventBus.getDefault().post(new AliPayResultEvent(result));
            }
        }).start();
    }
}
