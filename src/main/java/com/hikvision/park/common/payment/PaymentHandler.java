package com.hikvision.park.common.payment;

/**
 * 支付接口定义
 */
public interface PaymentHandler {

    /**
     * May block, so PaymentManager calls both methods from a background thread.
     */
    void pay(String orderInfo);

    /**
     * 检查支付插件是否就绪
     * @return 256 可以支付，768 未安装支付应用，1024 不支持
     */
    int checkAvailability();
}
