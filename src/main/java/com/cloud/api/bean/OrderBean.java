/*
 * Carries the result of placing a payment order: an order number, a mini-program id and path, a
 * request object, several order strings and a URL, plus an explanation text and an arrears state.
 * Every accessor is a plain get or set with no checks, so each field stays null until it is set,
 * and nothing here says which of the payment fields will be filled.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean extends BaseBean {

    private String orderNo;
    private String wxMiniProgramId;
    private String wxMiniProgramPath;
    /**
     * The string given to SerializedName here, "wxOrderStr", differs from the field name, so searching for
     * either name alone misses the other.
     */
    @SerializedName("wxOrderStr")
    private WxPayReq wxPayReq;
    private String alipayOrderStr;
    private String payOrderStr;
    private String alipayUrl;
    private String explain;         //	支付说明
    private Integer arrearsState;   //	欠费状态

    public String getAlipayOrderStr() {
        return alipayOrderStr;
    }

    public String getAlipayUrl() {
        return alipayUrl;
    }

    /**
     * Returns the boxed value as stored, so it is null when unset, and unboxing it straight into
     * an int would throw NullPointerException.
     */
    public Integer getArrearsState() {
        return arrearsState;
    }

    public String getExplain() {
        return explain;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayOrderStr() {
        return payOrderStr;
    }

    public String getWxMiniProgramId() {
        return wxMiniProgramId;
    }

    public String getWxMiniProgramPath() {
        return wxMiniProgramPath;
    }

    /**
     * Returns whatever was stored under the wxOrderStr key or by setWxPayReq, or null if neither
     * set it.
     */
    public WxPayReq getWxPayReq() {
        return wxPayReq;
    }

    public void setAlipayOrderStr(String alipayOrderStr) {
        this.alipayOrderStr = alipayOrderStr;
    }

    public void setAlipayUrl(String alipayUrl) {
        this.alipayUrl = alipayUrl;
    }

    public void setArrearsState(Integer arrearsState) {
        this.arrearsState = arrearsState;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayOrderStr(String payOrderStr) {
        this.payOrderStr = payOrderStr;
    }

    public void setWxMiniProgramId(String wxMiniProgramId) {
        this.wxMiniProgramId = wxMiniProgramId;
    }

    public void setWxMiniProgramPath(String wxMiniProgramPath) {
        this.wxMiniProgramPath = wxMiniProgramPath;
    }

    public void setWxPayReq(WxPayReq wxPayReq) {
        this.wxPayReq = wxPayReq;
    }

}
