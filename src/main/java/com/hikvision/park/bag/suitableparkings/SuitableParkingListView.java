/*
 * Callback through which a group's parking list reaches the screen.
 */
package com.hikvision.park.bag.suitableparkings;

import com.cloud.api.bean.ParkingInfo;

import java.util.List;

interface SuitableParkingListView {
    void showParkingList(List<ParkingInfo> parkingInfos);
}
