package com.hikvision.park.common.payment;

/**
 * Adds nothing and carries only the inherited code and message.
 */
public class PaymentResult extends BasePayment {
}
