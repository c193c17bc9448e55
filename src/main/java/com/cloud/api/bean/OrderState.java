/*
 * Holds one boxed Integer, null when the reply leaves it out.
 */
package com.cloud.api.bean;

public class OrderState extends BaseBean {

    private Integer orderState;

    public Integer getOrderState() {
        return orderState;
    }
}
