package com.cloud.api.bean;

import java.util.ArrayList;
import java.util.List;

public class ConsumedActivityCodeList extends BaseBean {

    private List<ActivityCodeInfo> list;
    private int totalNum;

    /** Never null: callers add the items to their own lists. */
    public List<ActivityCodeInfo> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
