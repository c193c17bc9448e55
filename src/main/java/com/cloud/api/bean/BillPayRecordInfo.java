/*
 * Holds one bill's payment and refund details: money amounts in fen, times and trade numbers as
 * strings, and type codes kept as strings. It has only plain getters and setters.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class BillPayRecordInfo extends BaseBean {
    //退款商户单号
    private String refundNo;
    /**
     * 退款类型 1 现金，2余额，3优惠劵
     */
    private String refundTypeValue;
    /**
     * 退款金额(单位分)
     */
    private Integer refundMoney;
    /**
     * 退款时间(出门时间)
     */
    private String refundTime;
    /**
     * 商户返回的交易流水号
     */
    private String tradeNo;
    /**
     * 预缴记录
     */
    @SerializedName("precharge")
    private Integer preCharge;
    /**
     * 支付金额 (单位分)
     */
    private Integer payMoney;
    /**
     * 扣款金额 (单位分)
     */
    private Integer deductMoney;
    /**
     * 支付时间
     */
    private String payTime;

    /**
     * 支付方式 1 现金，2会员卡，3微信，4支付宝，5逃费支付 ,6 第三方待支付,7 逃单支付,8 云平台托管,9 停车券,10后台红冲账单支付状态 , 11 .余额支付 12优惠券
     */
    private String payTypeValue;

    /**
     * The money getters return Integer; any of them is null when the field was never set, so guard
     * before unboxing to int.
     */
    public Integer getDeductMoney() {
        return deductMoney;
    }

    /**
     * A payMoney of 1250 stands for 12.50 yuan, since the amounts are in fen.
     */
    public Integer getPayMoney() {
        return payMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Pay type codes are Strings, so compare with equals against "11" rather than the number 11.
     */
    public String getPayTypeValue() {
        return payTypeValue;
    }

    /**
     * Filled from the lowercase JSON key "precharge" through the SerializedName annotation, so
     * renaming the field does not change the key.
     */
    public Integer getPreCharge() {
        return preCharge;
    }

    public Integer getRefundMoney() {
        return refundMoney;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public String getRefundTime() {
        return refundTime;
    }

    /**
     * Refund type codes are also Strings; compare with equals against "2", not the number 2.
     */
    public String getRefundTypeValue() {
        return refundTypeValue;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setDeductMoney(Integer deductMoney) {
        this.deductMoney = deductMoney;
    }

    public void setPayMoney(Integer payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayTypeValue(String payTypeValue) {
        this.payTypeValue = payTypeValue;
    }

    public void setPreCharge(Integer preCharge) {
        this.preCharge = preCharge;
    }

    public void setRefundMoney(Integer refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRefundTypeValue(String refundTypeValue) {
        this.refundTypeValue = refundTypeValue;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
