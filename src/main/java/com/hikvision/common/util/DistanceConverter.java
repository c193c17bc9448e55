package com.hikvision.common.util;

import android.content.res.Resources;

import com.hikvision.park.ningguo.R;

/**
 * Distances as people read them.
 */
public class DistanceConverter {

    /** Metres under 1 km ("850m"), kilometres with one decimal above ("1.2km"). */
    public static String m2km(Resources resources, Integer metres) {
        if (metres < 1000) {
            return resources.getString(R.string.distance_m, metres);
        }
        return resources.getString(R.string.distance_km, metres / 1000f);
    }
}
