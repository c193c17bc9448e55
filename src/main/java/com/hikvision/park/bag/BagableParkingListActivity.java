/*
 * Hosts BagableParkingListFragment in the shared single-container layout.
 */
package com.hikvision.park.bag;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class BagableParkingListActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the old one, so adding it again would give two copies.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new BagableParkingListFragment(),
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
