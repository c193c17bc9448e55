/*
 * Holds payment settings: the list of pay-type codes, an Alipay app id and a balance, each read
 * and written through plain getters and setters.
 */
package com.hikvision.park.common.payment;

import com.cloud.api.bean.BaseBean;

import java.util.List;

public class PaymentConfig extends BaseBean {
    private List<Integer> paymentSeqList;

    public List<Integer> getPaymentSeqList() {
        return paymentSeqList;
    }

    /**
     * Whether balance (pay type 3) is among the pay methods.
     */
    public boolean hasBalancePay(){
        // Requires setPaymentSeqList to have been called with a non-null list first; the int 3
        // autoboxes to Integer, so contains matches by value.
        return paymentSeqList.contains(3);
    }

    public void setPaymentSeqList(List<Integer> paymentSeqList) {
        this.paymentSeqList = paymentSeqList;
    }

    private String alipayAppId;
    private int balance;

    public String getAlipayAppId() {
        return alipayAppId;
    }

    public int getBalance() {
        return balance;
    }

    public void setAlipayAppId(String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
