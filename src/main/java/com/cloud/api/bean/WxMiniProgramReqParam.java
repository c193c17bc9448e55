/*
 * Declares no fields; it is Serializable only through BaseBean.
 */
package com.cloud.api.bean;

public class WxMiniProgramReqParam extends BaseBean {
}
