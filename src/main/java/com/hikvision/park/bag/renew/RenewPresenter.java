package com.hikvision.park.bag.renew;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.ParkingInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;

/**
 * Loads the packages a bag can be renewed with (keyed, like a new bag, by its group and first
 * plate) and hands the bag's parking, plates and berth to the view when paying.
 */
public class RenewPresenter extends BasePresenter<RenewView> {

    private String bagId;
    private BagOrderInfo bagOrderInfo;

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public void loadData(BagOrderInfo bagOrderInfo) {
        this.bagOrderInfo = bagOrderInfo;
        ArrayList<String> plateNos = new ArrayList<>();
        for (PlateInfo plateInfo : bagOrderInfo.getPlateInfos()) {
            plateNos.add(plateInfo.getPlateNo());
        }
        getView().showPlates(plateNos);
        checkPackageConfig(bagOrderInfo);
    }

    /**
     * No package for the bag's group means renewal is not configured; an 8-character plate is a
     * new-energy one, which gets its own tip.
     */
    public void checkPackageConfig(BagOrderInfo bagOrderInfo) {
        PlateInfo plate = bagOrderInfo.getPlateInfos().get(0);
        request(api.getBagPackages(bagId, bagOrderInfo.getParkingGroupId(), plate.getPlateNo(), plate.getPlateColor()),
                packages -> {
                    if (packages.getList().isEmpty()) {
                        getView().showPackageNotConfigDialog(plate.getPlateNo().length() == 8);
                    } else {
                        getView().showPackages(packages.getList());
                    }
                });
    }

    public void createOrder(int payMethod) {
        ParkingInfo parking = bagOrderInfo.getParkingInfos().get(0);
        getView().startPay(payMethod, parking.getParkId().intValue(), bagOrderInfo.getPlateInfos(),
                bagOrderInfo.getBerthNo(), bagOrderInfo.getBerthCount(), parking.getParkingName());
    }
}
