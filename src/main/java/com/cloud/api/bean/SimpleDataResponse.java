package com.cloud.api.bean;

import e.g.a.x.c_2;

public class SimpleDataResponse extends BaseBean {

    @c_2(value = "", alternate = "url")
    private String stringValue;

    public String getStringValue() {
        return stringValue;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public SimpleDataResponse setStringValue(String stringValue) {
        this.stringValue = stringValue;
        return this;
    }
}
