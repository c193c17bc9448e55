package com.hikvision.park.common.analytics;

import android.content.Context;

import com.hikvision.common.logging.PLog;

/**
 * Usage events, written to the app's log.
 */
public class Analytics {

    public static void onEvent(Context context, String event) {
        PLog.i("event " + event);
    }

    public static void onEventWithLabel(Context context, String event, String label) {
        PLog.i("event " + event + " [" + label + "]");
    }

    /** A purchase attempt: pay type, amount in fen and whether it went through. */
    public static void onPurchaseEvent(Context context, String event, String category, String label,
                                       int payType, int amount, String extra, boolean success) {
        PLog.i("purchase " + event + " " + category + "/" + label + " payType=" + payType
                + " amount=" + amount + " success=" + success);
    }
}
