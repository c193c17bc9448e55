/*
 * Unlike the read-only beans, each field has a setter, so an instance can be built or edited in
 * the app as well as read from a reply.
 */
package com.cloud.api.bean;

public class BagableParkingGroup extends BaseBean {

    private String plateNo;
    private int plateColor;
    /**
     * Both ids are primitive longs, so an absent one reads 0 rather than null, and 0 cannot be
     * told apart from a real zero id.
     */
    private long parkingGroupId;
    private String parkingGroupName;
    private long profitParkId;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(int plateColor) {
        this.plateColor = plateColor;
    }

    public long getParkingGroupId() {
        return parkingGroupId;
    }

    public void setParkingGroupId(long parkingGroupId) {
        this.parkingGroupId = parkingGroupId;
    }

    public String getParkingGroupName() {
        return parkingGroupName;
    }

    public void setParkingGroupName(String parkingGroupName) {
        this.parkingGroupName = parkingGroupName;
    }

    public long getProfitParkId() {
        return profitParkId;
    }

    public void setProfitParkId(long profitParkId) {
        this.profitParkId = profitParkId;
    }
}
