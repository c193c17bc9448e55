/*
 * Has no fields of its own; Serializable through BaseBean alone.
 */
package com.cloud.api.bean;

public class HikLockConfigureInfo extends BaseBean {
}
