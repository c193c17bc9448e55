/*
 * Shows a parking record's details by hosting ParkRecordDetailFragment in R.id.ui_container. The
 * Bundle stored under the intent's "bundle" extra becomes the fragment's arguments.
 */
package com.hikvision.park.park;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * 停车记录详情
 */
public class ParkRecordDetailActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_park_record_detail);
        Intent intent = getIntent();
        Fragment fragment = new ParkRecordDetailFragment();
        fragment.setArguments(intent.getBundleExtra("bundle"));
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // again would stack a second copy; the instance built above is then simply discarded.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }

}
