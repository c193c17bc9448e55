/*
 * Carries a single string, also accepted under the alternate key url; the setter returns this so
 * set calls can be chained onto a new instance.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class SimpleDataResponse extends BaseBean {

    @SerializedName(value = "", alternate = "url")
    private String stringValue;

    public String getStringValue() {
        return stringValue;
    }

    public SimpleDataResponse setStringValue(String stringValue) {
        this.stringValue = stringValue;
        return this;
    }
}
