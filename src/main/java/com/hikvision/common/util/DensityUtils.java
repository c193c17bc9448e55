/*
 * Converts dp to px, rounded: 10 dp at density 2.75 gives 28.
 */
package com.hikvision.common.util;

import android.content.res.Resources;

public class DensityUtils {

    public static int dp2px(Resources resources, float dp) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
