/*
 * Adapts the Alipay SDK PayTask to PaymentHandler. Availability is judged only by whether the
 * Alipay app is installed. pay runs payV2 synchronously, maps the SDK resultStatus to a status
 * code and posts it to the handler the caller supplied.
 */
package com.hikvision.park.common.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hikvision.common.util.AppUtils;
import com.hikvision.park.common.payment.PaymentHandler;

import java.util.Map;

public class AlipayPayment implements PaymentHandler {

    private Activity activity;
    private PayTask payTask;
    private Handler handler;

    public AlipayPayment(Activity activity, Handler handler) {
        this.activity = activity;
        payTask = new PayTask(activity);
        this.handler = handler;
    }

    @Override
    public void pay(String orderInfo) {
        // payV2 blocks until the payment finishes, so pay must run off the main thread, as
        // PaymentManager's worker thread does.
        Map<String, String> result = payTask.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);

        payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        // 1 成功，2 确认中，3 取消，-1 失败
        int status = -1;
        if (TextUtils.equals(resultStatus, "9000")) {
            status = 1;
        } else if (TextUtils.equals(resultStatus, "8000")) {
            status = 2;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            status = 3;
        }
        Message message = new Message();
        message.what = 100;
        message.arg1 = status;
        // Any resultStatus other than the three matched ones stays -1, and the raw string rides in
        // obj so the failure path can pass it on.
        message.obj = resultStatus;
        handler.sendMessage(message);
    }

    @Override
    public int checkAvailability() {
        if (AppUtils.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            return 256;
        }
        return 768;
    }


}
