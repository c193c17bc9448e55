/*
 * Fetches the parkings of a parking group and passes the returned list to the view.
 */
package com.hikvision.park.bag.suitableparkings;

import com.hikvision.park.common.base.BasePresenter;

public class SuitableParkingListPresenter extends BasePresenter<SuitableParkingListView> {
    public void loadSuitableParkings(long groupId){
        // The list reaches the view as received, unfiltered and unsorted.
        request(api.getParkingListByParkingGroupId(groupId), parkingListResp -> getView().showParkingList(parkingListResp.getList()));
    }
}
