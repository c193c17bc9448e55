/*
 * Read-only reply bean: private fields with getters and no setters, so values arrive only through
 * reflection, as Gson does, or through deserialization.
 */
package com.cloud.api.bean;

public class ActivityCodeDetailInfo extends BaseBean {

    private String activityCode;
    private String activityName;
    private String validTime;
    private String activityDescription;
    private String activityStores;
    /**
     * Boxed, so it stays null when the reply leaves it out; unboxing it to int would then throw.
     */
    private Integer activityStatus;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getActivityStores() {
        return activityStores;
    }

    public Integer getActivityStatus() {
        return activityStatus;
    }
}
