/*
 * Declares no fields; BagPackage extends it, and it extends BaseBean.
 */
package com.cloud.api.bean;

public class BasePackage extends BaseBean {
}
