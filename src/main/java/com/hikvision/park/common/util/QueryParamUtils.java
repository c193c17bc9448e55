package com.hikvision.park.common.util;

/**
 * Values of the app's query parameters.
 */
public class QueryParamUtils {

    /** The filter of a nearby search that keeps the parkings offering that business (2: booking). */
    public static String fromBusinessType(int businessType) {
        return String.valueOf(businessType);
    }
}
