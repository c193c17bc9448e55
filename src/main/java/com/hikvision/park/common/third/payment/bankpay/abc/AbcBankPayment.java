package com.hikvision.park.common.third.payment.bankpay.abc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.hikvision.common.util.AppUtils;
import com.hikvision.park.common.payment.PaymentHandler;

/**
 * Pays through the Agricultural Bank of China app (pay type 32): orderInfo is the link the server
 * made, which opens the bank app on its payment page. The bank tells only the server the outcome,
 * so nothing is reported here.
 */
public class AbcBankPayment implements PaymentHandler {

    private static final String BANK_APP = "com.android.bankabc";

    private final Activity activity;

    public AbcBankPayment(Activity activity, Handler handler) {
        this.activity = activity;
    }

    @Override
    public void pay(String orderInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo));
        intent.setPackage(BANK_APP);
        activity.startActivity(intent);
    }

    @Override
    public int checkAvailability() {
        return AppUtils.isAppInstalled(activity, BANK_APP) ? 256 : 768;
    }
}
