/*
 * Splits a minute count into whole hours and leftover minutes for the hour_minute_format string.
 */
package com.hikvision.common.util;

import android.content.res.Resources;

import com.hikvision.park.ningguo.R;

/**
 * Durations in minutes as text.
 */
public class TimeTransUtils {

    /** 90 gives "1小时30分钟". */
    public static String transMinToHm(Resources resources, Integer minutes) {
        // A null Integer fails here on unboxing.
        return resources.getString(R.string.hour_minute_format, minutes / 60, minutes % 60);
    }
}
