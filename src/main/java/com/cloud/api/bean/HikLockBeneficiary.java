/*
 * Holds an id and a name, which Gson maps from the JSON keys "beneficinayId" and
 * "beneficinayName".
 */
package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class HikLockBeneficiary extends BaseBean {

    /**
     * The key spellings in these annotations must match the JSON exactly; renaming the fields does
     * not change them.
     */
    @SerializedName("beneficinayId")
    private Integer beneficiaryId;

    @SerializedName("beneficinayName")
    private String beneficiaryName;

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryId(Integer beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }
}
