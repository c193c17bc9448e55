/*
 * Callback through which ArrearsPresenter hands the arrears list and plate number to
 * ArrearsFragment.
 */
package com.hikvision.park.park.arrears;

import com.cloud.api.bean.ArrearsRecord;

import java.util.ArrayList;

interface ArrearsView {

    /**
     * 展示欠费列表
     */
    void showArrearsList(ArrayList<ArrearsRecord> arrears, String plateNo);
}
