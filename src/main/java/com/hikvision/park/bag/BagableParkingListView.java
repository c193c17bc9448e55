/*
 * Callbacks the bagable parking list presenter uses to show and refresh groups and to navigate
 * after a group is checked.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BagableParkingGroup;

import java.util.List;

interface BagableParkingListView {
    void navigateToBagOrderCreate(BagableParkingGroup bagableParkingGroup, String bagId);

    void showParkingGroups(List<BagableParkingGroup> groups);

    void notifyListChanged();

    void showArrearsConfirm(String message, String plateNo, int plateColor);

}
