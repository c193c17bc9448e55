package com.hikvision.park.bag.checkorder;

import com.cloud.api.bean.OrderState;

/**
 * The three results of a bag order's state poll.
 */
interface BagOrderCheckView {
    void showFailed(OrderState orderState);

    void showSuccess(OrderState orderState);

    void showHandling(OrderState orderState);
}
