/*
 * Callbacks the bag-list presenter drives: showing the list, cancel failure or success, and the
 * cancel preview the user must confirm.
 */
package com.hikvision.park.user.bag;

import com.cloud.api.bean.BagOrderCancelPreviewInfo;
import com.cloud.api.bean.BagOrderInfo;

import java.util.List;

interface BagListView {
    void showBagList(List<BagOrderInfo> bagList);

    void showCancelFailed();

    void showCancelSuccess();

    void showCancelPreview(BagOrderCancelPreviewInfo cancelPreview, BagOrderInfo bag);
}
