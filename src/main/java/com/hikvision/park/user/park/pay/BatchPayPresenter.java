/*
 * Keeps the parking records shown for batch payment, each wrapped with a selected flag, and turns
 * the selection into a payment request. loadRecords fills or refills the list. selectAll and
 * toggleSelection change the flags and push counts and summed amounts to the view. payBatch
 * collects the selected arrears ids and their total, then either reuses cached payment options or
 * fetches them for the park before asking the view for a pay-method dialog. records stays null
 * until the first loadRecords response, so the other public methods need that response first.
 */
package com.hikvision.park.user.park.pay;

import android.text.TextUtils;

import com.cloud.api.bean.ParkRecordInfo;
import com.cloud.api.bean.PaymentCapacity;
import com.hikvision.common.generic.ModifierData;
import com.hikvision.common.logging.PLog;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.payment.PaymentConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * record presenter
 */
public class BatchPayPresenter extends BasePresenter<PayListView> {

    /**
     * Rebuilt on every payBatch call from the selected records and handed to the pay-method dialog
     * together with their summed amount.
     */
    private ArrayList<String> arrearsIds = new ArrayList<>();

    /**
     * 如果更换小区，需要重新查询支付方式
     */
    private long currentParkId;
    /**
     * Selection state lives in each wrapper's Boolean flag. The list instance is created once and
     * refilled in place by later loads.
     */
    private List<ModifierData<ParkRecordInfo, Boolean>> records;
    /**
     * Options parsed from the last capacity response; assigned only inside the request callback,
     * together with currentParkId.
     */
    private PaymentConfig payOptions;

    public BatchPayPresenter() {
        currentParkId = 0;
    }

    /**
     * Wraps each record with its flag set to false, so a fresh load starts with nothing selected.
     */
    private Collection<? extends ModifierData<ParkRecordInfo, Boolean>> wrapRecords(
            List<ParkRecordInfo> recordInfos) {
        List<ModifierData<ParkRecordInfo, Boolean>> list = new ArrayList<>();
        for (ParkRecordInfo info : recordInfos) {
            list.add(new ModifierData<>(info, false));
        }
        return list;
    }

    /**
     * The parameter shadows the field; the field is assigned only inside the callback, after the
     * options are parsed.
     */
    private void requestCapacity(final int totalPay, final long currentParkId) {
        request(api.getPaymentCapacity(currentParkId, 5),
                data -> {
                    payOptions = parseCapacity(data);
                    this.currentParkId = currentParkId;
                    getView().showPayMethodDialog(arrearsIds, totalPay,
                            1, "", payOptions);
                });
    }

    /**
     * Reads the capacity as comma-separated integers and skips empty pieces, so "1,,3" gives [1,
     * 3]; because 3 is present, the balance is copied. A piece that is not a number makes
     * Integer.parseInt throw. When the capacity string is empty no sequence list is set, but the
     * Alipay app id is copied in every case.
     */
    private PaymentConfig parseCapacity(PaymentCapacity data) {
        PaymentConfig payOption = new PaymentConfig();
        String capacityStr = data.getCapacity();
        if (!TextUtils.isEmpty(capacityStr)) {
            String[] capacitySplit = capacityStr.split(",");
            List<Integer> capacityList = new ArrayList<>();
            for (String str : capacitySplit) {
                if (!TextUtils.isEmpty(str)) {
                    int seq = Integer.parseInt(str);
                    capacityList.add(seq);
                    if (seq == 3) {
                        payOption.setBalance(data.getBalance());
                    }
                }
            }
            payOption.setPaymentSeqList(capacityList);
        }
        payOption.setAlipayAppId(data.getAlipayAppId());
        return payOption;
    }

    public void payBatch() {
        // parkId stays 0 until the first selected record sets it, so the park of the earliest
        // selected record decides which payment options apply. Example: selected records with 300
        // and 200 left to pay give totalPay 500 and two arrears ids.
        long parkId = 0;
        arrearsIds.clear();
        int totalPay = 0;
        for (ModifierData<ParkRecordInfo, Boolean> record : records) {
            if (record.getMod()) {
                if (parkId == 0) {
                    parkId = record.getData().getParkId();
                }
                arrearsIds.add(record.getData().getArrearsId());
                totalPay += record.getData().getShouldActualPayLeft();
            }
        }
        if (!arrearsIds.isEmpty() && totalPay > 0) {
            // Capacity is fetched again when nothing is cached, when the cached options include
            // sequence 3 (whose balance was captured at parse time), or when the park differs from
            // the one they were fetched for.
            if (payOptions == null || payOptions.hasBalancePay()
                    || currentParkId != parkId) {
                requestCapacity(totalPay, parkId);
            } else {
                getView().showPayMethodDialog(arrearsIds, totalPay,
                        1, "", payOptions);
            }
        } else {
            // Reached when nothing is selected or the selected records have nothing left to pay;
            // the view shows a hint instead of the dialog.
            PLog.e("Batch pay bill count is empty!");
            getView().showCheckBatchPayHint();
        }
    }

    /**
     * 全选账单
     */
    public void selectAll(boolean isSelectAll) {
        // Only records whose park state is 2 have their flag set, and only they are counted and
        // summed; the others keep their current flag.
        int selectItemCount = 0;
        int totalExpectedPrice = 0;
        int totalActualPrice = 0;
        for (ModifierData<ParkRecordInfo, Boolean> data : records) {
            ParkRecordInfo info = data.getData();
            if (info.getParkState() == 2) {
                data.setMod(isSelectAll);
                if (isSelectAll) {
                    selectItemCount++;
                    totalExpectedPrice += info.getShouldExpectedPayLeft();
                    totalActualPrice += info.getShouldActualPayLeft();
                }
            }
        }

        getView().refreshList();
        PayListView view = getView();
        // When no record has state 2, the bottom layout is hidden even when selecting all.
        if (selectItemCount == 0) {
            view.hideBottomPayLayout();
        } else {
            view.updateBillSummary(selectItemCount, totalExpectedPrice, totalActualPrice);
        }
    }

    /**
     * 选择账单
     *
     * @param billPosition 账单位置
     */
    public void toggleSelection(int billPosition) {
        // Unlike selectAll, the recount below runs over every record whatever its park state,
        // summing the expected and actual amounts of all flagged ones.
        ModifierData<ParkRecordInfo, Boolean> data = records.get(billPosition);
        data.setMod(!data.getMod());
        getView().refreshItem(billPosition);
        int selectCount = 0;
        int totalExpectedPrice = 0;
        int totalActualPrice = 0;
        int index = 0;
        // Index of the first record with park state 2; it stays -1 when no record has that state
        // and is passed to refreshItem unchanged.
        int firstSelectableIndex = -1;
        for (ModifierData<ParkRecordInfo, Boolean> item : records) {
            if (item.getMod()) {
                selectCount++;
                totalExpectedPrice += item.getData().getShouldExpectedPayLeft();
                totalActualPrice += item.getData().getShouldActualPayLeft();
            }
            if (firstSelectableIndex == -1
                    && item.getData().getParkState() == 2) {
                firstSelectableIndex = index;
            }
            index++;
        }
        PayListView view = getView();
        if (selectCount == 0) {
            view.hideBottomPayLayout();
        } else {
            view.updateBillSummary(selectCount, totalExpectedPrice, totalActualPrice);
        }
        // 刷新第一条可选账单
        getView().refreshItem(firstSelectableIndex);
    }

    public void loadRecords(String plateNo, int plateColor) {
        // The first argument depends on the plate number: 4 when it is empty, 2 otherwise.
        request(api.getParkRecordPage(TextUtils.isEmpty(plateNo) ? 4 : 2,
                        0, Integer.MAX_VALUE, plateNo, plateColor),
                data -> {
                    List<ParkRecordInfo> list = data.getList();
                    // The first response creates the list and hands it to the view. Later
                    // responses refill the same instance, redraw, and hide the bottom pay layout,
                    // since the new wrappers start unselected.
                    if (records == null) {
                        records = new ArrayList<>();
                        records.addAll(wrapRecords(list));
                        getView().showBillRecords(records);
                    } else {
                        records.clear();
                        records.addAll(wrapRecords(list));
                        getView().refreshList();
                        getView().hideBottomPayLayout();
                    }
                });
    }

}
