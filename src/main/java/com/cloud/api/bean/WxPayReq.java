package com.cloud.api.bean;

/**
 * The WeChat pay request the server signs, under the field names of the WeChat SDK's PayReq, which
 * WxPayment builds from it.
 */
public class WxPayReq extends BaseBean {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
}
