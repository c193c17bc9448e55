package com.hikvision.park.common.payment;

/**
 * Reports 4096 with the boxed pay type as the extra, when a callback is set.
 */
class InstallCheckTask implements Runnable {

    final PaymentManager manager;

    final int payType;

    InstallCheckTask(PaymentManager manager, int payType) {
        this.manager = manager;
        this.payType = payType;
    }

    @Override
    public void run() {
        if (null == manager.callback) return;
        manager.callback.onPaymentResult(4096, payType);
    }
}
