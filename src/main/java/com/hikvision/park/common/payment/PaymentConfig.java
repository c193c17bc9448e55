package com.hikvision.park.common.payment;

import com.cloud.api.bean.BaseBean;

import java.util.List;

public class PaymentConfig extends BaseBean {
    private List<Integer> paymentSeqList;

    public List<Integer> getPaymentSeqList() {
        return paymentSeqList;
    }

    /**
     * Matches by value because 3 is boxed to Integer for contains; true only when the list holds
     * 3.
     */
    public boolean hasPaymentSeq3(){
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
