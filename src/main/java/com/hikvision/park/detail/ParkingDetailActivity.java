/*
 * Reads park_id in initData, sets the layout in initListener's preceding hook initView, and in
 * initListener asks the cloud API for that parking's detail. The request runs on an io thread, and
 * show fills the name, address and bookable count on the main thread. A failure only shows a
 * toast, leaving the layout's texts in place. The subscription is kept in disposables, which
 * onDestroy clears.
 */
package com.hikvision.park.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.cloud.api.CloudApiClient;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One parking ("park_id"): its name, address and free bookable spaces.
 */
public class ParkingDetailActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private long parkId;

    @Override
    protected void initData() {
        // When the extra is missing, parkId is 0 and the detail request is still made with that
        // id.
        parkId = getIntent().getLongExtra("park_id", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parking_detail);
        setTitle(R.string.parking_detail);
    }

    @Override
    protected void initListener() {
        disposables.add(CloudApiClient.getInstance(this).getParkingDetail(parkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, throwable -> ToastUtils.showShortToast(this, R.string.server_or_network_error, false)));
    }

    private void show(ParkingInfo parking) {
        ((TextView) findViewById(R.id.parking_name_tv)).setText(parking.getParkingName());
        ((TextView) findViewById(R.id.parking_address_tv)).setText(parking.getParkingAddr());
        // The bookable count is boxed and may be null; in that case its text view keeps the text
        // from the layout.
        if (parking.getLeftBookSpaceNum() != null) {
            ((TextView) findViewById(R.id.can_book_berth_number)).setText(
                    getString(R.string.can_book_berth_num, parking.getLeftBookSpaceNum()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops any pending answer, so show is not called on a destroyed screen.
        disposables.clear();
    }
}
