package com.hikvision.park.user.bag.adminvehicle;

import android.os.Bundle;
import android.widget.TextView;

import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * The vehicles of a bag that may take several: names the bag it manages ("bag_id").
 */
public class AdminBagVehicleActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple_text);
        setTitle(R.string.admin_bag_vehicle);
        ((TextView) findViewById(R.id.content_tv)).setText(getString(R.string.bag_no_format,
                getIntent().getStringExtra("bag_id")));
    }

    @Override
    protected void initListener() {
    }
}
