/*
 * Hosts the activity-store management screens in a common container layout, placing
 * ActivityStoreManageFragment in R.id.ui_container.
 */
package com.hikvision.park.store;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * Describe:活动店铺管理
 */
public class ActivityStoreManageActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        // Skipped on recreation because the fragment manager restores the existing fragment, and
        // adding again would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new ActivityStoreManageFragment(), R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
