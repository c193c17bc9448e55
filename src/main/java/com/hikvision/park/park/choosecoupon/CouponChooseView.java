/*
 * Callbacks the presenter uses to drive the list screen: row refresh, the full list, the total
 * line, the change-type dialog, and the limit and fee toasts.
 */
package com.hikvision.park.park.choosecoupon;

import com.cloud.api.bean.Coupon;

import java.util.List;

public interface CouponChooseView {
    void onItemChanged(int position);

    void showChangeTypeConfirm(int position, Coupon coupon);

    void showTotalInfo(int couponCount, Integer value, int couponType);

    void showCoupons(List<Coupon> coupons);

    void hideTotalInfo();

    void showCouponLimitToast(int maxCount);

    void showOverParkFeeToast();
}
