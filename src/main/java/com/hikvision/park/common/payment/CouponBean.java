/*
 * Coupon payload with display, park, fee, timestamp and coupon-code fields, all of them boxed or
 * reference types and so nullable.
 */
package com.hikvision.park.common.payment;

public class CouponBean  extends BasePayment  {
    public Integer level;
    public String content;
    public String name;
    public Long timestamp;
    public Integer parkFee;
    public String uniqueId;
    public Long parkId;
    public Integer busiType;
    public String couponCode;
}
