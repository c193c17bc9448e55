/*
 * Fetches the parking record detail for the given ids and passes its arrears records and plate
 * number to the view.
 */
package com.hikvision.park.park.arrears;

import com.cloud.api.bean.ArrearsRecord;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;

/**
 * 欠费
 */
public class ArrearsPresenter extends BasePresenter<ArrearsView> {

    private ArrayList<ArrearsRecord> arrears = new ArrayList<ArrearsRecord>();

    public void queryArrears(final String uniqueId, final long parkId, final long recordId) {
        request(api.getParkRecordDetail(uniqueId, recordId, parkId, 2, "", null), (ParkRecordInfo parkRecordInfo) -> {
            // The list is cleared and refilled in place, never replaced, because the fragment's
            // adapter keeps this same object; a null arrears info leaves it empty, which shows the
            // empty tip.
            arrears.clear();
            if (parkRecordInfo.getArrearsInfo() != null) {
                arrears.addAll(parkRecordInfo.getArrearsInfo().getArrearsRecords());
            }
            getView().showArrearsList(arrears, parkRecordInfo.getPlateNo());
        });
    }
}
