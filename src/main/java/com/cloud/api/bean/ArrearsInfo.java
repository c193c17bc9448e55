/*
 * Serializable holder for two int money amounts and a list of ArrearsRecord entries.
 */
package com.cloud.api.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArrearsInfo implements Serializable {
    /**
     * Both amounts are primitive ints and read 0 when absent.
     */
    private int actualArrearsMoney;
    private int arrearsMoney;
    private ArrayList<ArrearsRecord> arrearsRecords;

    public int getActualArrearsMoney() {
        return actualArrearsMoney;
    }

    public int getArrearsMoney() {
        return arrearsMoney;
    }

    /**
     * Returns a fresh empty list rather than null when unset; additions to that list are not
     * stored.
     */
    public ArrayList<ArrearsRecord> getArrearsRecords() {
        return arrearsRecords == null ? new ArrayList<>() : arrearsRecords;
    }

    public void setActualArrearsMoney(int actualArrearsMoney) {
        this.actualArrearsMoney = actualArrearsMoney;
    }

    public void setArrearsMoney(int arrearsMoney) {
        this.arrearsMoney = arrearsMoney;
    }

    public void setArrearsRecords(ArrayList<ArrearsRecord> arrearsRecords) {
        this.arrearsRecords = arrearsRecords;
    }
}
