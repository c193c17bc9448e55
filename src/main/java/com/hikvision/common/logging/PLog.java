/*
 * Writes debug, info, warning and error lines to the Android log, all under the single tag "Park".
 */
package com.hikvision.common.logging;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class PLog {

    private static final String TAG = "Park";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable throwable) {
        // A throwable without a message logs the text "null" through String.valueOf, and its stack
        // trace follows.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
