/*
 * Takes a type parameter T but declares no field that uses it.
 */
package com.cloud.api.bean;

public class UnusableMerchantCouponList<T> extends BaseBean {
}
