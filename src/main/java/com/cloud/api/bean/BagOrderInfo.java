/*
 * Extends OrderBean with one package's data: parking group, dates, berth, plates, parkings, rule
 * and state codes. Most flags are Integer 0/1 codes that the getters return raw. isSupportMultiple
 * and canReBag turn two of them into booleans and treat null as false.
 */
package com.cloud.api.bean;

import java.util.List;

public class BagOrderInfo extends OrderBean {

    private String parkingGroupName;
    private String bagDescribe;
    private String endDate;
    private String startDate;
    /**
     * Primitive longs, so an absent group or profit park id reads 0 rather than null.
     */
    private long parkingGroupId;
    private long profitParkId;
    private String berthNo;
    private String bagId;//套餐业务Id
    private Integer isComingDue;
    private Integer isRenewable; //0不可以续费，1可以续费
    /**
     * Integer state codes; this class does not interpret their values.
     */
    private Integer cancelBagState;
    private Integer bagState;
    private Integer canReBag;
    private String ruleId;
    /**
     * Neither list getter substitutes an empty list, so getPlateInfos and getParkingInfos can
     * return null.
     */
    private List<PlateInfo> plateInfos;
    private String validDate;
    private Integer isSupportMultiple; //1 可管理多辆车
    private Integer bagType;
    private List<ParkingInfo> parkingInfos;
    /**
     * An int, so an absent count reads 0.
     */
    private int berthCount;

    /**
     * True only when the flag is exactly 1; null, 0 or any other value gives false. The null check
     * comes first because comparing a null Integer with 1 unboxes it and throws.
     */
    public boolean isSupportMultiple() {
        return isSupportMultiple != null && isSupportMultiple == 1;
    }

    public Integer getBagType() {
        return bagType;
    }

    public List<ParkingInfo> getParkingInfos() {
        return parkingInfos;
    }

    public int getBerthCount() {
        return berthCount;
    }

    /**
     * Same rule as isSupportMultiple: a canReBag of 1 gives true, and null gives false without
     * unboxing; getCanReBag still returns the raw code.
     */
    public boolean canReBag() {
        return canReBag != null && canReBag == 1;
    }

    public String getBagDescribe() {
        return bagDescribe;
    }

    public String getBagId() {
        return bagId;
    }

    public Integer getBagState() {
        return bagState;
    }

    public String getBerthNo() {
        return berthNo;
    }

    public Integer getCanReBag() {
        return canReBag;
    }

    public Integer getCancelBagState() {
        return cancelBagState;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getIsComingDue() {
        return isComingDue;
    }

    /**
     * Returns the raw code; unlike canReBag it has no boolean helper, so callers compare it
     * themselves and must handle null.
     */
    public Integer getIsRenewable() {
        return isRenewable;
    }

    public long getParkingGroupId() {
        return parkingGroupId;
    }

    public String getParkingGroupName() {
        return parkingGroupName;
    }

    public List<PlateInfo> getPlateInfos() {
        return plateInfos;
    }

    public long getProfitParkId() {
        return profitParkId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setBagDescribe(String bagDescribe) {
        this.bagDescribe = bagDescribe;
    }

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public void setBagState(Integer bagState) {
        this.bagState = bagState;
    }

    public void setBerthNo(String berthNo) {
        this.berthNo = berthNo;
    }

    public void setCanReBag(Integer canReBag) {
        this.canReBag = canReBag;
    }

    public void setCancelBagState(Integer cancelBagState) {
        this.cancelBagState = cancelBagState;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsComingDue(Integer isComingDue) {
        this.isComingDue = isComingDue;
    }

    public void setIsRenewable(Integer isRenewable) {
        this.isRenewable = isRenewable;
    }

    public void setParkingGroupId(long parkingGroupId) {
        this.parkingGroupId = parkingGroupId;
    }

    public void setParkingGroupName(String parkingGroupName) {
        this.parkingGroupName = parkingGroupName;
    }

    public void setPlateInfos(List<PlateInfo> plateInfos) {
        this.plateInfos = plateInfos;
    }

    public void setProfitParkId(long profitParkId) {
        this.profitParkId = profitParkId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
