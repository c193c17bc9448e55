/*
 * Serializable holder for one arrears entry: a park id, an identifier string, three pay-left
 * amounts, two time strings and a parking name.
 */
package com.cloud.api.bean;

import java.io.Serializable;

public class ArrearsRecord implements Serializable {

    /**
     * Long, so it may be null; unboxing it to long without a check throws NullPointerException.
     */
    private Long parkId;

    private String uniqueId;
    /**
     * The pay-left amounts mix types: this one and shouldExpectedPayLeft are ints that default to
     * 0, while shouldPayLeft is an Integer that stays null when absent.
     */
    private int shouldActualPayLeft;

    private Integer shouldPayLeft;
    private int shouldExpectedPayLeft;
    /**
     * Times are kept as strings exactly as received; nothing here parses or validates them.
     */
    private String parkPeriodTime;
    private String parkStartTime;
    private String parkingName;

    public Long getParkId() {
        return parkId;
    }

    public String getParkPeriodTime() {
        return parkPeriodTime;
    }

    public String getParkStartTime() {
        return parkStartTime;
    }

    public String getParkingName() {
        return parkingName;
    }

    public int getShouldActualPayLeft() {
        return shouldActualPayLeft;
    }

    public int getShouldExpectedPayLeft() {
        return shouldExpectedPayLeft;
    }

    /**
     * May return null, so check before unboxing.
     */
    public Integer getShouldPayLeft() {
        return shouldPayLeft;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setParkId(Long parkId) {
        this.parkId = parkId;
    }

    public void setParkPeriodTime(String parkPeriodTime) {
        this.parkPeriodTime = parkPeriodTime;
    }

    public void setParkStartTime(String parkStartTime) {
        this.parkStartTime = parkStartTime;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setShouldActualPayLeft(int shouldActualPayLeft) {
        this.shouldActualPayLeft = shouldActualPayLeft;
    }

    public void setShouldExpectedPayLeft(int shouldExpectedPayLeft) {
        this.shouldExpectedPayLeft = shouldExpectedPayLeft;
    }

    public void setShouldPayLeft(Integer shouldPayLeft) {
        this.shouldPayLeft = shouldPayLeft;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
