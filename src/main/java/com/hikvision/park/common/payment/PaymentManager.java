/*
 * Runs one payment through a chosen provider and reports the outcome to a PaymentCallback. pay
 * picks the provider for the type code, checks its availability on a new worker thread, and then
 * either starts the payment or posts a not-supported or not-installed notice through
 * runOnUiThread. The provider reports back by sending message 100 to the shared handler. That
 * handler runs on the thread that created the manager and turns the arg1 status into a callback
 * code.
 */
package com.hikvision.park.common.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.payment.alipay.AlipayPayment;
import com.hikvision.park.common.third.payment.bankpay.abc.AbcBankPayment;
import com.hikvision.park.common.third.payment.wxpay.WxPayment;
import com.hikvision.park.ningguo.R;

public class PaymentManager {

    final Activity activity;
    PaymentCallback callback;
    private PaymentHandler payment;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Status 1 becomes 12288, -1 becomes 16384 with the raw provider status as the extra,
            // and 3 becomes 8192; any other status, such as 2, reports nothing.
            if (msg.what == 100) {
                if (null == callback) return;
                int status = msg.arg1;
                if (1 == status) {
                    callback.onPaymentResult(12288, null);
                } else if (-1 == status) {
                    callback.onPaymentResult(16384, msg.obj);
                } else if (3 == status) {
                    callback.onPaymentResult(8192, null);
                }
            }
        }
    };

    public PaymentManager(Activity activity) {
        this.activity = activity;
    }

    public void pay(final int type, final String info) {
        if (1 == type) {
            payment = new AlipayPayment(activity, handler);
        } else if (2 == type) {
            payment = new WxPayment(activity, handler);
        } else if (32 == type) {
            payment = new AbcBankPayment(activity, handler);
        }
        // Captures the provider now, so the worker keeps using it even if a later pay call
        // replaces the field; a type code other than 1, 2 or 32 leaves the previous provider in
        // place.
        final PaymentHandler current = payment;
        Runnable runnable = () -> {
            int status = current.checkAvailability();
            if (256 == status) {
                current.pay(info);
            } else if (1024 == status) {
                PLog.w(activity.getString(R.string.wx_not_support));
                activity.runOnUiThread(new NotSupportedTask(this));
            } else if (768 == status) {
                PLog.w("Payment app is not installed");
                activity.runOnUiThread(new InstallCheckTask(this, type));
            }
        };
        new Thread(runnable).start();
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    public interface PaymentCallback {

        void onPaymentResult(int status, Object extra);
    }




}
