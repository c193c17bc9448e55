/*
 * Screen callbacks for showing the booking list and opening search with a city.
 */
package com.hikvision.park.book;

import com.cloud.api.bean.ParkingInfo;

import java.util.List;

interface BookParkingListView {
    void showParkingList(List<ParkingInfo> parkingInfos);
    void openSearch(String city);
}
