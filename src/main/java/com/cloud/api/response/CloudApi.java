package com.cloud.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list reply; hasNextPage is 1 while more pages follow.
 */
public class CloudApi<T> {

    private List<T> list;

    private Integer hasNextPage;

    /**
     * Never null: callers add the items to their own lists.
     */
    public List<T> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Integer getHasNextPage() {
        return hasNextPage;
    }
}
