/*
 * Describes one parking lot: its id, name and type, its location as string coordinates, opening
 * hours and charging rule, total, left and bookable space counts, revenue figures, a set of
 * Integer flags, a video device, pictures and berths. Getters return the stored Integer flags raw,
 * while canBeBaged() and isSupportMultiple() turn two of them into booleans with null meaning
 * false. isVisible is the one plain boolean and starts true. getPics() never returns null, but
 * getBerths() can. The nested Pic class carries one picture URL for each entry of the pics list.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParkingInfo extends BaseBean {

    private Long parkId;
    private String parkingName;
    private Integer parkingType;    //	停车场模式
    private Integer sourceType;    //	停车场数据源
    /**
     * Coordinates are kept as strings, so any numeric use needs parsing, which fails on null or
     * non-numeric text.
     */
    private String longitude;
    private String latitude;
    /**
     * The SerializedName key "isMostNearest" differs from the field name isNearest.
     */
    @SerializedName("isMostNearest")
    private Integer isNearest;    //	是否离位置最近
    private Integer canBeCharge;    //	可否计费
    /**
     * The initializer makes an instance built through its constructor start visible until
     * setVisible(false) is called.
     */
    private boolean isVisible=true;

    private String parkingAddr;
    private String businessTime;    //	开放时间
    private String chargingRule;    //	计费规则
    private Integer totalParkingSpaceNum;
    private Integer leftParkingSpaceNum;
    private String invoiceExplain;        //	发票说明
    private Integer monthRevenue;    //	月收益
    private Integer dayRevenue;    //	日收益
    private Integer isCollected;    //	是否收藏
    private Integer chargeTotalNum;    //	计费总流水数
    private Integer canBeBooked;    //	是否支持预约
    private Integer totalBookSpaceNum;    //	可预约的总车位数
    private Integer leftBookSpaceNum;    //	可预约的剩余车位数
    /**
     * distance is an Integer like the other counts here, so it is null when unset rather than 0.
     */
    private Integer distance;            //	距离位置点的距离
    private Integer canBeBaged;        //	是否支持封杆，1 和 2 表示支持
    private Integer isOnline;        //	是否在线
    private Integer hasCoupon;        //	是否有优惠券
    private Integer isOperating;    //	是否营业
    private Integer isShort;    //	是否支持短租
    private EzvizDevice videoDevice;    //	视频设备信息
    private List<Pic> pics;            //	停车场图片
    private List<Berth> berths;    //	车位信息
    private Integer isSupportMultiple;    //	是否支持复牌，1-支持

    /**
     * Null gives false; 1 or 2 give true; 0, 3 or any other value give false. The null check runs
     * first because unboxing null in the comparisons would throw NullPointerException.
     */
    public boolean canBeBaged() {
        return canBeBaged != null && (canBeBaged == 1 || canBeBaged == 2);
    }

    /**
     * parkId is a boxed Long and may be null.
     */
    public Long getParkId() {
        return parkId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public Integer getParkingType() {
        return parkingType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public Integer getIsNearest() {
        return isNearest;
    }

    public Integer getCanBeCharge() {
        return canBeCharge;
    }

    /**
     * Returns the primitive flag, which can never be null, unlike the Integer flags of this class.
     */
    public boolean isVisible() {
        return isVisible;
    }

    public String getParkingAddr() {
        return parkingAddr;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public String getChargingRule() {
        return chargingRule;
    }

    public Integer getTotalParkingSpaceNum() {
        return totalParkingSpaceNum;
    }

    /**
     * The left and total counts are set independently, with no relation enforced between them.
     */
    public Integer getLeftParkingSpaceNum() {
        return leftParkingSpaceNum;
    }

    public Integer getMonthRevenue() {
        return monthRevenue;
    }

    public Integer getDayRevenue() {
        return dayRevenue;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public Integer getChargeTotalNum() {
        return chargeTotalNum;
    }

    public Integer getCanBeBooked() {
        return canBeBooked;
    }

    public Integer getTotalBookSpaceNum() {
        return totalBookSpaceNum;
    }

    public Integer getLeftBookSpaceNum() {
        return leftBookSpaceNum;
    }

    public Integer getDistance() {
        return distance;
    }

    /**
     * Raw value behind canBeBaged(); it may be null.
     */
    public Integer getCanBeBaged() {
        return canBeBaged;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public Integer getHasCoupon() {
        return hasCoupon;
    }

    public Integer getIsOperating() {
        return isOperating;
    }

    public Integer getIsShort() {
        return isShort;
    }

    public EzvizDevice getVideoDevice() {
        return videoDevice;
    }

    /**
     * Never returns null. When pics is null it builds a new empty ArrayList on each call, so items
     * added to that list are lost and the field stays null. When pics is set, the stored list
     * itself is returned, and edits to it change this bean.
     */
    public List<Pic> getPics() {
        return pics == null ? new ArrayList<Pic>() : pics;
    }

    /**
     * Unlike getPics(), this returns null when no berths were set, so callers must check before
     * iterating.
     */
    public List<Berth> getBerths() {
        return berths;
    }

    public Integer getIsSupportMultiple() {
        return isSupportMultiple;
    }

    /**
     * Null gives false and only 1 gives true, so 0 or 2 give false.
     */
    public boolean isSupportMultiple() {
        return isSupportMultiple != null && isSupportMultiple == 1;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getInvoiceExplain() {
        return invoiceExplain;
    }

    public void setParkId(Long parkId) {
        this.parkId = parkId;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setParkingType(Integer parkingType) {
        this.parkingType = parkingType;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setIsNearest(Integer isNearest) {
        this.isNearest = isNearest;
    }

    public void setCanBeCharge(Integer canBeCharge) {
        this.canBeCharge = canBeCharge;
    }

    /**
     * The parameter is named visible, so the plain assignment reaches the field without this.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setParkingAddr(String parkingAddr) {
        this.parkingAddr = parkingAddr;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setChargingRule(String chargingRule) {
        this.chargingRule = chargingRule;
    }

    public void setTotalParkingSpaceNum(Integer totalParkingSpaceNum) {
        this.totalParkingSpaceNum = totalParkingSpaceNum;
    }

    public void setLeftParkingSpaceNum(Integer leftParkingSpaceNum) {
        this.leftParkingSpaceNum = leftParkingSpaceNum;
    }

    public void setMonthRevenue(Integer monthRevenue) {
        this.monthRevenue = monthRevenue;
    }

    public void setDayRevenue(Integer dayRevenue) {
        this.dayRevenue = dayRevenue;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public void setCanBeBooked(Integer canBeBooked) {
        this.canBeBooked = canBeBooked;
    }

    public void setTotalBookSpaceNum(Integer totalBookSpaceNum) {
        this.totalBookSpaceNum = totalBookSpaceNum;
    }

    public void setLeftBookSpaceNum(Integer leftBookSpaceNum) {
        this.leftBookSpaceNum = leftBookSpaceNum;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setCanBeBaged(Integer canBeBaged) {
        this.canBeBaged = canBeBaged;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    public void setHasCoupon(Integer hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setIsOperating(Integer isOperating) {
        this.isOperating = isOperating;
    }

    public void setChargeTotalNum(Integer chargeTotalNum) {
        this.chargeTotalNum = chargeTotalNum;
    }

    public void setIsShort(Integer isShort) {
        this.isShort = isShort;
    }

    public void setVideoDevice(EzvizDevice videoDevice) {
        this.videoDevice = videoDevice;
    }

    /**
     * Setting null makes getPics() go back to handing out fresh empty lists.
     */
    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public void setBerths(List<Berth> berths) {
        this.berths = berths;
    }

    public void setIsSupportMultiple(Integer isSupportMultiple) {
        this.isSupportMultiple = isSupportMultiple;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Declared static, so a Pic can be created and read without any ParkingInfo instance; it holds
     * a single picture URL.
     */
    public static class Pic {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
