package com.hikvision.park.common.util;

import android.content.res.Resources;

import com.hikvision.park.ningguo.R;

/**
 * Plate numbers as the screens show them: a dot after the province and city letter ("浙A12345"
 * shows as "浙A·12345"), and with a plate colour, yellow plates (colour 2) marked as such.
 */
public class PlateNoFormatter {

    public static String format(Resources resources, String plateNo) {
        if (plateNo == null || plateNo.length() < 3) {
            return plateNo;
        }
        return resources.getString(R.string.plate_no_format, plateNo.substring(0, 2),
                plateNo.substring(2));
    }

    public static String format(Resources resources, String plateNo, int plateColor) {
        String text = format(resources, plateNo);
        return plateColor == 2 ? resources.getString(R.string.yellow_plate_format, text) : text;
    }
}
