package com.hikvision.park.park.checkorder;

import com.cloud.api.bean.OrderState;

/**
 * What the order-state poll shows: paid, still pending after the last try, or failed.
 */
interface BillOrderCheckView {

    void showPaySuccess(OrderState orderState);

    void showPayPending(OrderState orderState);

    void showPayFailed(OrderState orderState);
}
