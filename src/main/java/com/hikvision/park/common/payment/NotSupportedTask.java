package com.hikvision.park.common.payment;

import com.hikvision.park.ningguo.R;

/**
 * Reports 16384 with the not-supported text; the callback must already be set.
 */
class NotSupportedTask implements Runnable {

    final PaymentManager manager;

    NotSupportedTask(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.callback.onPaymentResult(16384,
                manager.activity.getString(R.string.wx_not_support));
    }
}
