/*
 * Both fields are set once in the constructor and have no setters, so an instance never changes
 * afterwards.
 */
package com.cloud.api.bean;

public class PlateInfo extends BaseBean {

    private String plateNo;
    private int plateColor;

    public PlateInfo(String plateNo, int plateColor) {
        this.plateNo = plateNo;
        this.plateColor = plateColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public int getPlateColor() {
        return plateColor;
    }
}
