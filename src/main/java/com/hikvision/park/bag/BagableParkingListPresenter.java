/*
 * Holds the loaded bagable parking groups and decides what a tap on one of them leads to, after
 * asking the api for the vehicle's bag condition.
 */
package com.hikvision.park.bag;

import com.cloud.api.bean.BagableParkingGroup;
import com.hikvision.park.common.base.BasePresenter;

import java.util.List;

public class BagableParkingListPresenter extends BasePresenter<BagableParkingListView> {
    private List<BagableParkingGroup> parkingGroups;

    public void onGroupClicked(int pos) {
        // pos indexes the list handed to the view, so the groups must be loaded first. Arrears
        // state 1 shows the arrears confirmation with the returned explanation; any other state
        // opens order creation with the returned bag id.
        BagableParkingGroup bagableParkingGroup = this.parkingGroups.get(pos);
        this.request(api.getVehicleBagCondition(bagableParkingGroup.getPlateNo(), bagableParkingGroup.getPlateColor(), bagableParkingGroup.getParkingGroupId()), (vehicleBagCondition) -> {
            if (vehicleBagCondition.getArrearsState() == 1) {
                getView().showArrearsConfirm(vehicleBagCondition.getExplain(), bagableParkingGroup.getPlateNo(), bagableParkingGroup.getPlateColor());
            } else {
                this.getView().navigateToBagOrderCreate(bagableParkingGroup, vehicleBagCondition.getBagId());
            }
        });
    }

    public void loadParkingGroups() {
        this.request(api.getBagableParkingGroups(), (bagableParkingGroupListResp) -> {
            // The first load gives the response list itself to the view. Later loads clear and
            // refill that same list, so the adapter already holds the new contents and only needs
            // a refresh.
            if (this.parkingGroups == null) {
                this.parkingGroups = bagableParkingGroupListResp.getList();
                this.getView().showParkingGroups(this.parkingGroups);
            } else {
                this.parkingGroups.clear();
                this.parkingGroups.addAll(bagableParkingGroupListResp.getList());
                this.getView().notifyListChanged();
            }

        });
    }
}
