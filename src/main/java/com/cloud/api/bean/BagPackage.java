package com.cloud.api.bean;

/**
 * A package of a parking group. price is in fen; the start times share one fixed-width format, so they compare as strings.
 */
public class BagPackage extends BasePackage {

    private Integer duration;
    private int price;
    private long ruleId;
    private String defaultStartTime;
    private String defaultEndTime;
    private String minStartTime;
    private String maxStartTime;
    private int pkgType;

    public Integer getDuration() {
        return duration;
    }

    public int getPrice() {
        return price;
    }

    public long getRuleId() {
        return ruleId;
    }

    public String getDefaultStartTime() {
        return defaultStartTime;
    }

    public String getDefaultEndTime() {
        return defaultEndTime;
    }

    public String getMinStartTime() {
        return minStartTime;
    }

    public String getMaxStartTime() {
        return maxStartTime;
    }

    public int getPkgType() {
        return pkgType;
    }
}
