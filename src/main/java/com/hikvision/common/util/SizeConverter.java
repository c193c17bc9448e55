/*
 * Formats a byte count in binary units: bytes whole, K and M with one decimal, G with two.
 */
package com.hikvision.common.util;

import java.util.Locale;

/**
 * Byte counts as people read them.
 */
public class SizeConverter {

    /** 512 gives "512B", 20,000,000 gives "19.1M". */
    public static String formatDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 / 1024 = 1.5 gives "1.5K"; Locale.US keeps a dot as the decimal separator
            // whatever the device locale.
            return String.format(Locale.US, "%.1fK", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fG", size / 1024f / 1024f / 1024f);
    }
}
