/*
 * Callbacks through which ParkRecordDetailPresenter drives the record detail screen. They cover
 * fee content or fee error, record data, pay amounts and the pay button, the result of a refresh
 * poll (amount changed, partial pay, fully paid), the pay order to show, and the order number once
 * an order is created.
 */
package com.hikvision.park.park;

import com.cloud.api.bean.ParkRecordInfo;

/**
 * Package-private, so only classes in this package can implement it.
 */
interface ParkRecordDetailView {
    /**
     * 订单已创建
     */
    void onOrderCreated(ParkRecordInfo parkRecordInfo, String orderNo);

    /**
     * 电话号码
     */
    void showPhone(String phone);

    /**
     * 费用内容，隐藏错误
     */
    void showFeeContent();

    /**
     * 费用错误
     */
    void showFeeError(String feeErrorText);

    /**
     * 停车记录
     */
    void showRecord(ParkRecordInfo recordInfo);

    /**
     * 支付金额变化
     */
    void showAmountChanged(ParkRecordInfo recordInfo, Integer parkFee);

    /**
     * 支付金额
     */
    void showPayAmounts(boolean isSupportPay, int expectedPayLeft, int actualPayLeft);

    /**
     * 支付按钮是否可见
     */
    void showPayButton(boolean isSupportPay, int shouldPayLeft);

    /**
     * 部分支付
     */
    void showPartialPay(ParkRecordInfo recordInfo, Integer parkFee);

    /**
     * 已经全部支付
     */
    void showFullyPaid(ParkRecordInfo recordInfo);

    /**
     * 显示支付订单详情
     *
     * @param payMethod 支付方式
     */
    void showPayOrder(String uniqueId, Long parkId, Integer bizType, String couponCode, Integer parkTime, int money, int payMethod);

}
