package com.hikvision.park.user.park.record;

import com.hikvision.park.common.base.BasePresenter;

import java.util.Calendar;

public class ParkingPayRecordListPresenter extends BasePresenter<ParkingPayRecordListFragment> {

    public void loadThisMonth() {
        Calendar now = Calendar.getInstance();
        request(api.getFinishedParkingRecordsByMonth(0, Integer.MAX_VALUE, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1), page -> getView().showRecords(page.getList()));
    }
}
