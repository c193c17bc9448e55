/*
 * Payment record payload whose primitive fields default to zero and whose string fields default to
 * null when not filled in.
 */
package com.hikvision.park.common.payment;

public class PaymentInfo extends BasePayment {
    public String bagId;
    public String orderNo;
    public long parkingGroupId;
    public int payType;
    public String remark;
    public String plateNo;
    public int status;
    public long createTime;
    public long ruleId;
    public int duration;
    public int profitParkId;
    public int plateColor;
    public String startDate;
}
