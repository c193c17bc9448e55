package com.hikvision.park.common.payment;

/**
 * Shared base; every subclass inherits code and message.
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
}
