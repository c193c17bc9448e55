/*
 * Read-only reply bean: getters only, so each field keeps the value deserialization gave it, or
 * null when the reply omits it.
 */
package com.cloud.api.bean;

public class ActivityCodeInfo extends BaseBean {

    /**
     * A boxed Long, so a missing id reads null, not 0.
     */
    private Long activityId;
    private String activityName;
    private String validTime;
    private String chargeOffTime;
    private String activityStore;
    private String nickName;
    /**
     * Boxed like activityId; check for null before unboxing to int.
     */
    private Integer activityStatus;
    private String explain;

    public Long getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getChargeOffTime() {
        return chargeOffTime;
    }

    public String getActivityStore() {
        return activityStore;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getActivityStatus() {
        return activityStatus;
    }

    public String getExplain() {
        return explain;
    }
}
