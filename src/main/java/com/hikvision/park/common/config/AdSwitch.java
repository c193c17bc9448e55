package com.hikvision.park.common.config;

/**
 * Feature switches of this build: coupons are on; the ad banner is off, as the app has no ad
 * source.
 */
public class AdSwitch {

    private static final boolean COUPON_ON = true;
    private static final boolean AD_BANNER_ON = false;

    public static boolean isCouponOn() {
        return COUPON_ON;
    }

    public static boolean isAdBannerOn() {
        return AD_BANNER_ON;
    }
}
