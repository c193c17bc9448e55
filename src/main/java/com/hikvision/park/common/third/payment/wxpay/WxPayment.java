/*
 * Reads the server's JSON into a PayReq and registers that request's appId with the WeChat API. It
 * then registers a receiver for the result broadcast, and only after that sends the request, so a
 * listener is already waiting when the answer comes. The receiver unregisters itself on the first
 * broadcast it gets, so each pay call yields one message to the handler. checkAvailability returns
 * 768 when WeChat is not installed. It returns 1024 when the installed API level is below the
 * level that supports payment, and 256 otherwise.
 */
package com.hikvision.park.common.third.payment.wxpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.hikvision.park.common.payment.PaymentHandler;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays through the WeChat app. orderInfo is the server's pay request as JSON. WeChat answers to
 * WXPayEntryActivity, which rebroadcasts the answer as "com.hik.park.wx.pay.result"; it reaches
 * PaymentManager's handler as message 100, like Alipay's: err_code 0 gives 1, -2 (cancelled) gives
 * 3 and anything else -1 with err_str.
 */
public class WxPayment implements PaymentHandler {

    private final Activity activity;
    private final Handler handler;
    private final IWXAPI api;

    public WxPayment(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    @Override
    public void pay(String orderInfo) {
        PayReq req = new Gson().fromJson(orderInfo, PayReq.class);
        // The app id comes from each order, which is why the API is created with null instead of
        // an app id in the constructor.
        api.registerApp(req.appId);
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                activity.unregisterReceiver(this);
                // A broadcast without err_code is read as ERR_COMM, which is neither OK nor cancel
                // and so maps to -1.
                int errCode = intent.getIntExtra("err_code", BaseResp.ErrCode.ERR_COMM);
                Message message = new Message();
                message.what = 100;
                message.arg1 = errCode == BaseResp.ErrCode.ERR_OK ? 1
                        : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 3 : -1;
                message.obj = intent.getStringExtra("err_str");
                handler.sendMessage(message);
            }
        }, new IntentFilter("com.hik.park.wx.pay.result"));
        api.sendReq(req);
    }

    @Override
    public int checkAvailability() {
        if (!api.isWXAppInstalled()) {
            return 768;
        }
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT ? 256 : 1024;
    }
}
