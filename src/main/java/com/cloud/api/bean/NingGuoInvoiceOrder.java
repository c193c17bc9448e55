/*
 * Holds one order row for invoicing: record id, amount, parking, business type code and text, bill
 * and plate numbers, purchase time, month, rate, a deduction text, invoice subject and park id.
 * Two extra flags sit alongside: a chosen flag that starts false and an enabled flag that starts
 * true, changed through setChoose and setEnable.
 */
package com.cloud.api.bean;

public class NingGuoInvoiceOrder extends BaseBean {

    private Long recordId;
    /**
     * Integer, null when absent.
     */
    private Integer invoiceAmount;
    private String parkingName;
    /**
     * busiType is an Integer code and busiTypeText a separate string; neither is derived from the
     * other here.
     */
    private Integer busiType;
    private String busiTypeText;
    private String billNo;
    private String plateNo;
    private String purchaseTime;

    private String bargainMonth;
    /**
     * Kept as a String, so it must be parsed before any arithmetic.
     */
    private String rate;

    /**
     * Already a string; this class stores no numeric deduction amount.
     */
    private String totalDeductMoneyStr;
    private String invoiceSubject;
    /**
     * The subject is stored both as a name string and as a Long id, and the two are set
     * independently.
     */
    private Long invoiceSubjectId;
    private Long parkId;



    /**
     * Field initializers run for each new instance, so a new object starts unchosen and enabled.
     */
    private boolean isChoose = false;
    private boolean enable = true;

    public String getBargainMonth() {
        return bargainMonth;
    }

    public String getBillNo() {
        return billNo;
    }

    public Integer getBusiType() {
        return busiType;
    }

    public String getBusiTypeText() {
        return busiTypeText;
    }

    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceSubject() {
        return invoiceSubject;
    }

    public Long getInvoiceSubjectId() {
        return invoiceSubjectId;
    }

    public Long getParkId() {
        return parkId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getRate() {
        return rate;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getTotalDeductMoneyStr() {
        return totalDeductMoneyStr;
    }

    /**
     * The getter shares its name with the field isChoose; setChoose assigns the field without this
     * because its parameter is named choose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setBargainMonth(String bargainMonth) {
        this.bargainMonth = bargainMonth;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setBusiType(Integer busiType) {
        this.busiType = busiType;
    }

    public void setBusiTypeText(String busiTypeText) {
        this.busiTypeText = busiTypeText;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceSubject(String invoiceSubject) {
        this.invoiceSubject = invoiceSubject;
    }

    public void setInvoiceSubjectId(Long invoiceSubjectId) {
        this.invoiceSubjectId = invoiceSubjectId;
    }

    public void setParkId(Long parkId) {
        this.parkId = parkId;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setTotalDeductMoneyStr(String totalDeductMoneyStr) {
        this.totalDeductMoneyStr = totalDeductMoneyStr;
    }
}
