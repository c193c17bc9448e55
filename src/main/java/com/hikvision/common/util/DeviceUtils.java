/*
 * Reports the device identity: the ID is AppUtils' Android ID, and brand and model come straight
 * from android.os.Build.
 */
package com.hikvision.common.util;

import android.content.Context;
import android.os.Build;

/**
 * The phone's identity, as a login reports it.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return AppUtils.getAndroidId(context);
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
