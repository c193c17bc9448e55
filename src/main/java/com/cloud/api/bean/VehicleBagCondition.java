/*
 * Read-only bean; arrearsState is boxed, so check it for null before unboxing.
 */
package com.cloud.api.bean;

public class VehicleBagCondition extends BaseBean {

    private Integer arrearsState;
    private String explain;
    /**
     * bagId is kept as a String, not a number.
     */
    private String bagId;

    public Integer getArrearsState() {
        return arrearsState;
    }

    public String getExplain() {
        return explain;
    }

    public String getBagId() {
        return bagId;
    }
}
