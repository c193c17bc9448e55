/*
 * Order payload with a title, an item list, a nullable count and a primitive amount that defaults
 * to zero.
 */
package com.hikvision.park.common.payment;

import java.util.List;

public class OrderBean2 extends BasePayment {
    public String title;
    public List<String> items;
    public Integer count;
    public int amount;
}
