/*
 * Read-only bean of invoice details: six strings and one boxed Integer, each null when the reply
 * omits it.
 */
package com.cloud.api.bean;

public class NingGuoInvoiceDetailInfo extends BaseBean {

    /**
     * Boxed, so a missing title type reads null; compare it with equals rather than after
     * unboxing.
     */
    private Integer invoiceTitleType;
    private String taxpayerId;
    private String invoiceTitle;
    private String phone;
    private String taxpayerAddr;
    private String taxpayerAccount;
    private String remark;

    public Integer getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaxpayerAddr() {
        return taxpayerAddr;
    }

    public String getTaxpayerAccount() {
        return taxpayerAccount;
    }

    public String getRemark() {
        return remark;
    }
}
