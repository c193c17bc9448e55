/*
 * Display and navigation callbacks that BagCreatePresenter drives for the package purchase or
 * renewal screen.
 */
package com.hikvision.park.bag.create;

import com.cloud.api.bean.BagPackage;
import com.cloud.api.bean.PlateInfo;

import java.util.List;

interface BagCreateView {

    /**
     * selectedIndex points into packages and marks the entry to pre-select.
     */
    void showPackageSelector(List<BagPackage> packages, int selectedIndex);

    void setTitle(String title);
    void showPlateInfo(String groupName, String plateText);
    void showPackageList(List<BagPackage> packages);
    void showSelectedPackage(BagPackage selectedPackage, long profitParkId);
    /**
     * editable is false when the package offers no valid start range, so the start cannot be
     * changed.
     */
    void showStartEndTime(String startTime, String endTime, boolean editable);
    void showTimeRange(String minStartTime, String maxStartTime, String selectedStartTime);
    void submitBagOrder(long ruleId, int duration, long parkingGroupId, int profitParkId,
                        List<PlateInfo> plateInfos, String renewBagId, String startTime);
    void showBagDetail(long parkingGroupId);
}
