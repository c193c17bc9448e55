package com.hikvision.park.common.payment;

import com.hikvision.park.ningguo.R;

/**
 * Reports 16384 with the not-supported text, when a callback is set.
 */
class NotSupportedTask implements Runnable {

    final PaymentManager manager;

    NotSupportedTask(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (null == manager.callback) return;
        manager.callback.onPaymentResult(16384,
                manager.activity.getString(R.string.wx_not_support));
    }
}
