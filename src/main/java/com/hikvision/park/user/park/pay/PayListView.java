package com.hikvision.park.user.park.pay;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.generic.ModifierData;
import com.hikvision.park.common.payment.PaymentConfig;

import java.util.List;

interface PayListView {
    void hideBottomPayLayout();

    void refreshItem(int position);

    void showBillRecords(List<ModifierData<ParkRecordInfo, Boolean>> billList);

    /**
     * The selected bill count and the sums of their expected and actual amounts left to pay.
     */
    void updateBillSummary(int billCount, int expectedAmount, int actualAmount);

    void showPayMethodDialog(List<String> arrearsIds, int selectedAmount, int bills, String authCode, PaymentConfig paymentConfig);

    void refreshList();

    void showCheckBatchPayHint();
}
