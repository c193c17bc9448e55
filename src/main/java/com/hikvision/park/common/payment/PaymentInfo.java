package com.hikvision.park.common.payment;

/**
 * Adds order fields to the code and message inherited from BasePayment.
 */
public class PaymentInfo extends BasePayment {
    public String orderId;
    public String orderNo;
    public long amount;
    public int payType;
    public String remark;
    public String plateNo;
    public int status;
    public long createTime;
    public long contractId;
    public int duration;
    public int cardType;
    public int plateColor;
    public String startDate;
}
