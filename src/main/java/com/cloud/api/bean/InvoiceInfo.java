/*
 * Holds one invoice's data: numbers and ids, request and completion times, title, email, taxpayer
 * id, content, a resend URL, status, type codes and an amount in fen. Two fields use
 * SerializedName, so their JSON keys differ from the field names: invoiceTitle reads
 * "invoiceTiltle" and email reads "eMail".
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class InvoiceInfo extends BaseBean {

    /**
     * invoiceNo and invoiceId are separate String fields with their own getters; neither is
     * derived from the other.
     */
    private String invoiceNo;
    /**
     * 发票Id
     */
    private String invoiceId;
    /**
     * 申请时间
     */
    private String invoiceRequestTime;
    /**
     * 账单记录Id
     */
    private Integer recordId;
    /**
     * 完成时间
     */
    private String invoiceCompleteTime;
    /**
     * 发票抬头
     */
    @SerializedName(value = "invoiceTiltle")
    private String invoiceTitle;
    /**
     * Gson matches key names case-sensitively, so only "eMail" fills this field; a plain "email"
     * key would be ignored.
     */
    @SerializedName(value = "eMail")
    private String email;
    private String taxpayerId;
    private String invoiceContent;

    /**
     * Kept as a plain string; nothing here checks that it is a valid URL.
     */
    private String resendInvoiceURL;
    /**
     * 开票状态 0失败1成功
     */
    private Integer invoiceStatus;

    /**
     * Integer type codes that this class does not interpret; both stay null when absent.
     */
    private Integer invoiceTitleType;

    private Integer invoiceContentType;
    /**
     * 发票金额，单位分
     */
    private Integer invoiceAmount;


    public String getEmail() {
        return email;
    }

    /**
     * Amount in fen: for example, 1250 means 12.50 yuan. Returns Integer, so check for null first.
     */
    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceCompleteTime() {
        return invoiceCompleteTime;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public Integer getInvoiceContentType() {
        return invoiceContentType;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceRequestTime() {
        return invoiceRequestTime;
    }

    /**
     * Null when absent, which is distinct from 0, the failure code.
     */
    public Integer getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public Integer getInvoiceTitleType() {
        return invoiceTitleType;
    }

    /**
     * An Integer here, while Feedback and NingGuoInvoiceOrder keep recordId as a Long.
     */
    public Integer getRecordId() {
        return recordId;
    }

    public String getResendInvoiceURL() {
        return resendInvoiceURL;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceCompleteTime(String invoiceCompleteTime) {
        this.invoiceCompleteTime = invoiceCompleteTime;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceContentType(Integer invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceRequestTime(String invoiceRequestTime) {
        this.invoiceRequestTime = invoiceRequestTime;
    }

    public void setInvoiceStatus(Integer invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceTitleType(Integer invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setResendInvoiceURL(String resendInvoiceURL) {
        this.resendInvoiceURL = resendInvoiceURL;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }
}
