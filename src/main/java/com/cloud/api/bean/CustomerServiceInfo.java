/*
 * Read-only bean with one string, phone, which is null when absent.
 */
package com.cloud.api.bean;

public class CustomerServiceInfo extends BaseBean {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
