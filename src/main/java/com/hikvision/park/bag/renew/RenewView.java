/*
 * Callbacks RenewPresenter drives: the bag's plates, its packages or a not-configured dialog
 * flagged for new-energy plates, and payment with the bag's parking, plates and berth.
 */
package com.hikvision.park.bag.renew;

import com.cloud.api.bean.BagPackage;
import com.cloud.api.bean.PlateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen operations the renewal presenter drives.
 */
interface RenewView {
    void showPackageNotConfigDialog(boolean isNewEnergy);

    void showPackages(List<BagPackage> packages);

    void showPlates(ArrayList<String> plateNos);

    void startPay(int payMethod, Integer parkId, List<PlateInfo> plateInfos, String berthNo, Integer berthCount,
                  String parkName);
}
