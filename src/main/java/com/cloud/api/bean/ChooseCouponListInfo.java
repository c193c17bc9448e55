package com.cloud.api.bean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCouponListInfo extends BaseBean {

    private List<Coupon> list;
    private int numberLimit;

    /** Never null: callers add the items to their own lists. */
    public List<Coupon> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getNumberLimit() {
        return numberLimit;
    }
}
