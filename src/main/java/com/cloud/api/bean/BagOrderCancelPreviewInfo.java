/*
 * Read-only reply bean, filled only by deserialization.
 */
package com.cloud.api.bean;

public class BagOrderCancelPreviewInfo extends BaseBean {

    /**
     * Boxed, so null when absent, while refundableDeposit, a primitive int, reads 0 in that case.
     */
    private Integer isCancelable;
    private int refundableDeposit;
    private String explain;
    private String cancelTime;

    public Integer getIsCancelable() {
        return isCancelable;
    }

    public int getRefundableDeposit() {
        return refundableDeposit;
    }

    public String getExplain() {
        return explain;
    }

    public String getCancelTime() {
        return cancelTime;
    }
}
