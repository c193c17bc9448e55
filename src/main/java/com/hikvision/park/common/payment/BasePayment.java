package com.hikvision.park.common.payment;

/**
 * Shared base; every subclass inherits code, message and the Alipay auth code.
 */
public class BasePayment {

    /**
     * 错误码
     */
    public int code;

    /**
     * 错误信息
     */
    public String message;

    /**
     * 支付宝授权码
     */
    public String authCode;
}
