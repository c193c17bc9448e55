/*
 * Payment payload carrying a nullable size and package id beside the inherited fields.
 */
package com.hikvision.park.common.payment;

public class CountBean extends BasePayment  {
    public Integer size;
    public Integer packageId;
}
