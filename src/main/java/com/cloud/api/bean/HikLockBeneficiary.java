package com.cloud.api.bean;

import e.g.a.x.c_2;

public class HikLockBeneficiary extends BaseBean {

    @c_2("beneficinayId")
    private Integer beneficiaryId;

    @c_2("beneficinayName")
    private String beneficiaryName;

    /**
     * beneficiaryId is an Integer and reads null until set, so unbox it only after a null check.
     */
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
