package com.hikvision.park.common.payment;

/**
 * Adds order fields to the code and message inherited from BasePayment.
 */
public class PaymentInfo extends BasePayment {
    public long orderId;
    public String orderNo;
    public int amount;
    public int payType;
    public String remark;
    public String plateNo;
    public int status;
    public long createTime;
}
