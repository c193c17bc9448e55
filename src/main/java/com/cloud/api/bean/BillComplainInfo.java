/*
 * Read-only reply bean of three strings; each getter returns null when the reply left that field
 * out.
 */
package com.cloud.api.bean;

public class BillComplainInfo extends BaseBean {

    private String complainTime;
    private String complainContent;
    private String complainStateText;

    public String getComplainTime() {
        return complainTime;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public String getComplainStateText() {
        return complainStateText;
    }
}
