/*
 * Holds one parking record as a flat set of fields: the lot, berth, plate and times of the stay,
 * the amounts due, paid, discounted and still left, coupon and arrears details, complaint and lock
 * state, and the list of payment records. Most flags and amounts are boxed Integers that stay null
 * until set, while recordId and the expected and actual remaining amounts are primitive ints that
 * read 0. Only isSupportPayment() and hasComplainInfo() interpret a flag, and they use opposite
 * defaults for null. Every other accessor gets or sets the stored value unchanged.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 停车记录
 */
public class ParkRecordInfo extends BaseBean {

    /**
     * arrearsId and arrearsInfo are stored separately, and no code here keeps them in step, so
     * either may be set without the other.
     */
    private String arrearsId; // 逃费订单号
    private ArrearsInfo arrearsInfo;
    private Integer isFinished; // 是否已完结
    /**
     * A primitive int, so a record whose id was never set reads 0 rather than null, and that 0
     * cannot be told apart from a real id of 0.
     */
    private int recordId;//	停车记录表ID
    private String berthNo; //	车位号
    private String parkingCode; // 停车场对内编码
    private String parkingName; // 停车场名称
    private Coupon couponInfo;
    private String comment;
    private String commentTitle;
    private Integer complainState; // 投诉状态：1-已投诉，此时无法在投诉
    private Integer couponState;   // 车牌优惠券类型：1-折扣 2-减免金额
    private Integer discountTotal; // 券优惠总金额
    private String parkEndTime;   // 停车结束时间
    private Long parkId;     // 停车场ID
    private String parkPeriodTime;// 停车时长
    private String parkStartTime; // 停车开始时间
    private Integer parkingType; // 停车场类型
    private Integer plateColor;
    private String plateNo; // 车牌
    private String stopPicture;
    private String uniqueId;
    private Integer actualPaidTotal; // 总实收金额
    /**
     * The SerializedName key "delayTime" differs from the field name lingerDuration.
     */
    @SerializedName("delayTime")
    private Integer lingerDuration;  // 延长时间
    private Integer busiType; // 记录类型：0-普通记录 1-委派记录
    /**
     * shouldPayLeft is a boxed Integer that may be null, while the two remaining-amount fields
     * below are primitive ints that read 0 when unset; no code here computes one of them from
     * another.
     */
    private Integer shouldPayLeft; // 剩余应收
    private Integer shouldPayTotal; //	应收总额
    private Integer isHidePayInfo; // 是否需要隐藏支付信息
    private Integer isSupportPayment; // 是否允许继续缴费，没有这个字段默认-是
    private Integer hasComplainInfo; // 是否有投诉信息，1-有
    private String parkingAddr; // 停车场地址
    private String feeErrorText; //	计费失败提示语
    private Integer parkState; // 停车状态
    private int shouldExpectedPayLeft; // 预期应收剩余
    private int shouldActualPayLeft; //	当前应收剩余
    private Integer discount; //	券优惠减免
    private Integer parkTime; // 停车时间
    /**
     * The list is held by reference: the getter and setter neither copy it nor replace null with
     * an empty list.
     */
    private List<BillPayRecordInfo> payRecords; // 缴费记录列表
    private Integer agvParkState; // 智能对接状态
    private String paySucComment;
    /**
     * The SerializedName key "precharge" differs from the field name preCharge only in case.
     */
    @SerializedName("precharge")
    private Integer preCharge;    //	预缴费
    private String payRuleDes;  //	计费规则说明
    private Integer hasLock;    //	是否有锁车

    /**
     * Returns the raw flag, which may be null; unlike the payment and complaint flags it has no
     * boolean helper, so callers handle null themselves.
     */
    public Integer getIsHidePayInfo() {
        return isHidePayInfo;
    }

    /**
     * Returns the raw flag, which may be null; isSupportPayment() gives the defaulted boolean.
     */
    public Integer getIsSupportPayment() {
        return isSupportPayment;
    }

    /**
     * Maps the flag to a boolean with a default of true: null gives true, 1 gives true, and any
     * other value such as 0 or 2 gives false. The == against the int literal unboxes the Integer,
     * so it compares values, not references.
     */
    public boolean isSupportPayment() {
        if (isSupportPayment == null) {
            return true;
        }
        return isSupportPayment == 1;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getArrearsId() {
        return arrearsId;
    }

    public ArrearsInfo getArrearsInfo() {
        return arrearsInfo;
    }

    public Integer getIsFinished() {
        return isFinished;
    }

    public String getBerthNo() {
        return berthNo;
    }

    /**
     * Uses the opposite default to isSupportPayment(): null gives false, and only 1 gives true, so
     * 0 or 2 also give false. The null check comes first because unboxing a null Integer in the
     * comparison would throw NullPointerException.
     */
    public boolean hasComplainInfo() {
        return hasComplainInfo != null && hasComplainInfo == 1;
    }

    public Coupon getCouponInfo() {
        return couponInfo;
    }

    public String getComment() {
        return comment;
    }

    public Integer getActualPaidTotal() {
        return actualPaidTotal;
    }

    public Integer getAgvParkState() {
        return agvParkState;
    }

    public Integer getBusiType() {
        return busiType;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public Integer getComplainState() {
        return complainState;
    }

    public String getParkEndTime() {
        return parkEndTime;
    }

    public Integer getLingerDuration() {
        return lingerDuration;
    }

    public Integer getParkTime() {
        return parkTime;
    }

    public Integer getParkingType() {
        return parkingType;
    }

    /**
     * Returns the stored list itself or null, so callers that iterate it must check for null, and
     * changes made through the returned list show up in this record.
     */
    public List<BillPayRecordInfo> getPayRecords() {
        return payRecords;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getParkPeriodTime() {
        return parkPeriodTime;
    }

    public Integer getShouldPayLeft() {
        return shouldPayLeft;
    }

    public Integer getShouldPayTotal() {
        return shouldPayTotal;
    }

    public String getStopPicture() {
        return stopPicture;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getParkStartTime() {
        return parkStartTime;
    }

    public Integer getHasLock() {
        return hasLock;
    }

    /**
     * parkId is a boxed Long, so it may be null even though the int recordId cannot be.
     */
    public Long getParkId() {
        return parkId;
    }

    public String getParkingAddr() {
        return parkingAddr;
    }

    public String getFeeErrorText() {
        return feeErrorText;
    }

    public Integer getParkState() {
        return parkState;
    }

    /**
     * The primitive getters for the two remaining amounts never return null; an unset amount reads
     * 0, which cannot be told apart from an amount of 0.
     */
    public int getShouldActualPayLeft() {
        return shouldActualPayLeft;
    }

    public int getShouldExpectedPayLeft() {
        return shouldExpectedPayLeft;
    }

    public Integer getDiscountTotal() {
        return discountTotal;
    }

    public Integer getCouponState() {
        return couponState;
    }

    public String getParkingCode() {
        return parkingCode;
    }

    public Integer getDiscount() {
        return discount;
    }

    /**
     * Raw form of the flag read by hasComplainInfo(); it may be null.
     */
    public Integer getHasComplainInfo() {
        return hasComplainInfo;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getPaySucComment() {
        return paySucComment;
    }

    public String getPayRuleDes() {
        return payRuleDes;
    }

    public Integer getPreCharge() {
        return preCharge;
    }

    public void setPreCharge(Integer preCharge) {
        this.preCharge = preCharge;
    }

    public void setPaySucComment(String paySucComment) {
        this.paySucComment = paySucComment;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    /**
     * Only a value of 1 makes hasComplainInfo() return true; null or any other number makes it
     * false.
     */
    public void setHasComplainInfo(Integer hasComplainInfo) {
        this.hasComplainInfo = hasComplainInfo;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setParkingCode(String parkingCode) {
        this.parkingCode = parkingCode;
    }

    public void setCouponState(Integer couponState) {
        this.couponState = couponState;
    }

    public void setDiscountTotal(Integer discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setShouldExpectedPayLeft(int shouldExpectedPayLeft) {
        this.shouldExpectedPayLeft = shouldExpectedPayLeft;
    }

    public void setShouldActualPayLeft(int shouldActualPayLeft) {
        this.shouldActualPayLeft = shouldActualPayLeft;
    }

    public void setParkState(Integer parkState) {
        this.parkState = parkState;
    }

    public void setFeeErrorText(String feeErrorText) {
        this.feeErrorText = feeErrorText;
    }

    public void setParkingAddr(String parkingAddr) {
        this.parkingAddr = parkingAddr;
    }

    public void setParkId(Long parkId) {
        this.parkId = parkId;
    }

    public void setHasLock(Integer hasLock) {
        this.hasLock = hasLock;
    }

    public void setParkStartTime(String parkStartTime) {
        this.parkStartTime = parkStartTime;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setStopPicture(String stopPicture) {
        this.stopPicture = stopPicture;
    }

    public void setShouldPayTotal(Integer shouldPayTotal) {
        this.shouldPayTotal = shouldPayTotal;
    }

    public void setShouldPayLeft(Integer shouldPayLeft) {
        this.shouldPayLeft = shouldPayLeft;
    }

    public void setParkPeriodTime(String parkPeriodTime) {
        this.parkPeriodTime = parkPeriodTime;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public void setPayRecords(List<BillPayRecordInfo> payRecords) {
        this.payRecords = payRecords;
    }

    public void setParkingType(Integer parkingType) {
        this.parkingType = parkingType;
    }

    public void setParkTime(Integer parkTime) {
        this.parkTime = parkTime;
    }

    public void setLingerDuration(Integer lingerDuration) {
        this.lingerDuration = lingerDuration;
    }

    public void setParkEndTime(String parkEndTime) {
        this.parkEndTime = parkEndTime;
    }

    public void setComplainState(Integer complainState) {
        this.complainState = complainState;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public void setBusiType(Integer busiType) {
        this.busiType = busiType;
    }

    public void setAgvParkState(Integer agvParkState) {
        this.agvParkState = agvParkState;
    }

    public void setActualPaidTotal(Integer actualPaidTotal) {
        this.actualPaidTotal = actualPaidTotal;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCouponInfo(Coupon couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setBerthNo(String berthNo) {
        this.berthNo = berthNo;
    }

    public void setIsFinished(Integer isFinished) {
        this.isFinished = isFinished;
    }

    public void setArrearsInfo(ArrearsInfo arrearsInfo) {
        this.arrearsInfo = arrearsInfo;
    }

    public void setArrearsId(String arrearsId) {
        this.arrearsId = arrearsId;
    }

    public void setIsHidePayInfo(Integer isHidePayInfo) {
        this.isHidePayInfo = isHidePayInfo;
    }

    /**
     * Passing null brings isSupportPayment() back to its default of true; passing 0 makes it
     * false.
     */
    public void setIsSupportPayment(Integer isSupportPayment) {
        this.isSupportPayment = isSupportPayment;
    }

    /**
     * Takes a primitive int, so the id cannot be set to null.
     */
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
