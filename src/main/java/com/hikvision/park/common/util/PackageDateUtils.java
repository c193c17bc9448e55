package com.hikvision.park.common.util;

import com.hikvision.common.logging.PLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of monthly packages, as "yyyy-MM-dd" text. A package of n months ends the day before the
 * same date n months on; in day counts a month is 30 days and a year 365.
 */
public class PackageDateUtils {

    public static String getEndDate(String startDate, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(startDate));
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            PLog.e(e);
            return "";
        }
    }

    public static int getDayCount(int years, int months) {
        return years * 365 + months * 30;
    }
}
