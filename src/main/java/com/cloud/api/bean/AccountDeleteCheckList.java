/*
 * Holds a deletion check result: an Integer deletable flag and a list of AccountDeleteCheckInfo
 * entries, with plain getters and setters.
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountDeleteCheckList extends BaseBean {

    private Integer isDeletable;

    /**
     * Gson accepts this list under either "checkList" or "results", and writes it out as
     * "checkList".
     */
    @SerializedName(value = "checkList", alternate = {"results"})
    private List<AccountDeleteCheckInfo> list;

    public Integer getIsDeletable() {
        return isDeletable;
    }

    public List<AccountDeleteCheckInfo> getList() {
        return list;
    }

    public void setIsDeletable(Integer isDeletable) {
        this.isDeletable = isDeletable;
    }

    public void setList(List<AccountDeleteCheckInfo> list) {
        this.list = list;
    }
}
