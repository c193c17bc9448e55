/*
 * Stores queried plates with their colors in shared preferences as a short newest-first history,
 * and drives the query flow for another vehicle. queryBills saves the entry, reloads the history
 * into the view, then opens the bill list. queryHistory is handed to the view once and refilled in
 * place later.
 */
package com.hikvision.park.user.park.pay.others;

import android.text.TextUtils;

import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayForOthersPresenter extends BasePresenter<PayForOthersView> {

    private final List<String> queryHistory = new ArrayList<>();

    /**
     * 保存停车和支付记录查询历史
     */
    private void saveHistory(String plateNo, int plateColor) {
        // Entries are plate:color joined by semicolons, newest first. The new entry goes first, a
        // matching older entry is dropped, and the loop stops once 3 entries are in the builder.
        // Example: stored A:1;B:2;C:1 plus new B:2 gives B:2;A:1;C:1.
        String newHistory = String.format("%s:%s", plateNo, plateColor);
        StringBuilder builder = new StringBuilder(newHistory);
        String history = (String) SPUtils.get(getContext(), "parking_bill_query_history", "");
        int index = 1;
        String[] items = history.split(";");
        for (String item : items) {
            if (!TextUtils.equals(item, newHistory)) {
                builder.append(";").append(item);
                if (++index >= 3) {
                    break;
                }
            }
        }
        SPUtils.put(getContext(), "parking_bill_query_history", builder.toString());
    }

    public void loadHistory() {
        String input = (String) SPUtils.get(getContext(), "parking_bill_query_history", "");
        if (!TextUtils.isEmpty(input)) {
            String[] items = input.split(";");

            // A value made only of separators splits into no items, and then nothing is shown or
            // hidden.
            if (items.length > 0) {
                if (queryHistory.isEmpty()) {
                    queryHistory.addAll(Arrays.asList(items));
                    getView().showHistory(queryHistory);
                } else {
                    queryHistory.clear();
                    queryHistory.addAll(Arrays.asList(items));
                    getView().notifyHistoryChanged();
                }
            }
        } else {
            getView().hideHistory();
        }
    }

    public void queryBills(String plateNo, boolean isYellowCar) {
        plateNo = plateNo.replaceAll(" ", "");
        // Color 2 marks a yellow plate, matching the label the fragment shows for it; any other
        // query uses 1.
        int plateColor = isYellowCar ? 2 : 1;
        saveHistory(plateNo, plateColor);
        loadHistory();
        getView().openPayList(plateNo, plateColor);
    }
}
