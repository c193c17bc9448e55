package com.hikvision.park.user.park.pay;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.generic.ModifierData;
import com.hikvision.park.common.payment.PaymentConfig;

import java.util.List;

interface PayListView {
    void hideBottomPayLayout();

    void refreshItem(int position);

    void showBillRecords(List<ModifierData<ParkRecordInfo, Boolean>> mBillList);

    /**
     * The implementation reads these as selected bill count, amount to pay and total amount.
     */
    void updateBillSummary(int size, int selectedDueAmount, int paid);

    void showPayMethodDialog(List<String> ids, int selectedAmount, int bills, String authCode, PaymentConfig paymentConfig);

    void refreshList();

    void showCheckBatchPayHint();
}
