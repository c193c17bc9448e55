/*
 * Hosts PlateBindingFragment in the common container; the activity itself holds no state.
 */
package com.hikvision.park.user.vehicle.binding;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * 添加车辆: binds a plate to the user's account.
 */
public class PlateBindingActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        // Only on a fresh start, since after recreation the FragmentManager restores the fragment
        // it already had.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new PlateBindingFragment(),
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {
    }
}
