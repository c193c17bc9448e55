package com.hikvision.common.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the app and the device it runs on.
 */
public class AppUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
