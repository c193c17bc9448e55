/*
 * Declares no fields; it is Serializable only through BaseBean.
 */
package com.cloud.api.bean;

public class RegisteredState extends BaseBean {
}
