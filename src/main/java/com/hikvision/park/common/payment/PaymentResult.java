package com.hikvision.park.common.payment;

/**
 * Adds nothing and carries only the inherited code, message and auth code.
 */
public class PaymentResult extends BasePayment {
}
