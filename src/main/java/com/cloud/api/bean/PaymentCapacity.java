package com.cloud.api.bean;

import com.google.gson.annotations.SerializedName;

public class PaymentCapacity extends BaseBean {

    /**
     * balance is a primitive int under the SerializedName key "amount", so if it is never set it reads 0, not
     * null.
     */
    @SerializedName("amount")
    private int balance;     // 金额
    private String capacity;
    private String alipayAppId;

    public String getAlipayAppId() {
        return alipayAppId;
    }

    public int getBalance() {
        return balance;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setAlipayAppId(String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

}
