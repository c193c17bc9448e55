/*
 * Sends the bind request through the base presenter's request helper and, on success, has the
 * fragment confirm and close.
 */
package com.hikvision.park.user.vehicle.binding;

import com.hikvision.park.common.base.BasePresenter;

public class PlateBindingPresenter extends BasePresenter<PlateBindingFragment> {

    public void bindPlate(String plateNo, int plateColor) {
        request(api.bindLicensePlate(plateNo, plateColor), plateInfo -> getView().onPlateBound());
    }
}
