/*
 * Extends OrderBean with one coupon's data: codes, names, face value and type, source, state,
 * validity and limit strings, plate binding, park and price. The getters return most fields raw.
 * isAvailable() turns the int availability code into a boolean, and a separate check flag is read
 * with isCheck() and changed with setCheck().
 */
package com.cloud.api.bean;

public class Coupon extends OrderBean {

    /**
     * Two id-like fields have different types: couponCode is a String and couponId an Integer.
     */
    private String couponCode;
    private Integer couponType;//优惠券类型
    private String couponName;//优惠券名字
    /**
     * The Integer fields here stay null when absent; unboxing any of them without a check throws
     * NullPointerException.
     */
    private Integer couponValue;//优惠券面值
    private String typeName;//优惠券面值类型，30:分钟
    private String reason;
    private Integer ifSuperposition;//是否支持叠加，1是，0否
    private Integer couponState;//优惠券状态
    private Integer sourceType;//来源id
    private String sourceName;//来源
    private Integer isComingDue;
    private String validDate;//失效时间
    private String limitTimeStr;//限用时间
    private Integer couponId;
    /**
     * isPlateSpecified is an Integer code returned raw; specifiedPlate is the plate string that
     * goes with it.
     */
    private Integer isPlateSpecified;//是否固定车牌
    private String specifiedPlate;//固定车牌
    /**
     * A primitive boolean that starts false; within this class only setCheck assigns it and
     * isCheck reads it.
     */
    private boolean isCheck;
    private Long parkId;
    private String parkingName;

    private String issueTime;
    /**
     * A primitive int, so an absent value reads 0, which isAvailable() reports as false.
     */
    private int isAvailable;
    /**
     * Integer price with no unit stated here; it may be null.
     */
    private Integer price;
    public String getCouponCode() {
        return couponCode;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public Integer getCouponState() {
        return couponState;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public Integer getCouponValue() {
        return couponValue;
    }

    /**
     * Raw Integer code with no boolean helper, so callers compare it with 1 themselves and must
     * handle null.
     */
    public Integer getIfSuperposition() {
        return ifSuperposition;
    }

    /**
     * Returns the raw int code; isAvailable() below gives the boolean view of the same field.
     */
    public int getIsAvailable() {
        return isAvailable;
    }

    public Integer getIsComingDue() {
        return isComingDue;
    }

    public Integer getIsPlateSpecified() {
        return isPlateSpecified;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getLimitTimeStr() {
        return limitTimeStr;
    }

    public Long getParkId() {
        return parkId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public Integer getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public String getSpecifiedPlate() {
        return specifiedPlate;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * True only when the code is exactly 1; 0, 2 or a negative value all give false. No null check
     * is needed because the field is a primitive int.
     */
    public boolean isAvailable() {
        return isAvailable == 1;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter is named check, so the field isCheck can be assigned without this.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponState(Integer couponState) {
        this.couponState = couponState;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public void setCouponValue(Integer couponValue) {
        this.couponValue = couponValue;
    }

    public void setIfSuperposition(Integer ifSuperposition) {
        this.ifSuperposition = ifSuperposition;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsComingDue(Integer isComingDue) {
        this.isComingDue = isComingDue;
    }

    public void setIsPlateSpecified(Integer isPlateSpecified) {
        this.isPlateSpecified = isPlateSpecified;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setLimitTimeStr(String limitTimeStr) {
        this.limitTimeStr = limitTimeStr;
    }

    public void setParkId(Long parkId) {
        this.parkId = parkId;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setSpecifiedPlate(String specifiedPlate) {
        this.specifiedPlate = specifiedPlate;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
