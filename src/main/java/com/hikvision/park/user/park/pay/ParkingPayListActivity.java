package com.hikvision.park.user.park.pay;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * 停车缴费: the user's park records to pay, or with the extras "plate_no" and "plate_color" those of
 * another person's plate. The extras become ParkingPayListFragment's arguments.
 */
public class ParkingPayListActivity extends BaseActivity {

    private ParkingPayListFragment payListFragment;

    @Override
    protected void initData() {
        payListFragment = new ParkingPayListFragment();
        payListFragment.setArguments(getIntent().getExtras());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), payListFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {
    }
}
