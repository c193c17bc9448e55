package com.hikvision.park.choosepaymethod;

import com.hikvision.park.common.base.BasePresenter;

/**
 * Asks the server which pay methods a park takes for an order type.
 */
public class ChoosePayMethodPresenter extends BasePresenter<ChoosePayMethodFragment> {

    public void loadPayMethods(Long parkId, int orderType) {
        request(api.getPaymentCapacity(parkId, orderType), capacity -> getView().showPayMethods(capacity));
    }
}
