package com.hikvision.park.user.park.record;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * 缴费记录: the park records the user paid this month.
 */
public class ParkingPayRecordListActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                new ParkingPayRecordListFragment(), R.id.ui_container);
    }

    @Override
    protected void initListener() {
    }
}
