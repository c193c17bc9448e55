/*
 * Hosts the activity-code detail screen in the shared container layout. initData builds the detail
 * fragment and hands it the launching intent's extras as arguments; initView adds it only on a
 * fresh start, because after a restore the fragment manager re-adds its saved fragment itself.
 */
package com.hikvision.park.user.activitycode.detail;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class ActivityCodeDetailActivity extends BaseActivity {

    private ActivityCodeDetailFragment fragment;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_common);
        fragment = new ActivityCodeDetailFragment();
        Bundle extras = getIntent().getExtras();
        fragment.setArguments(extras);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Relies on the fragment built in initData.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
