/*
 * Hosts the list of parkings that belong to one parking group, handing the group id from the
 * launching intent to the fragment as its arguments.
 */
package com.hikvision.park.bag.suitableparkings;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class SuitableParkingListActivity extends BaseActivity {

    private SuitableParkingListFragment mSuitableParkingListFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        // Added only on a fresh start; initData must already have created the fragment, since this
        // adds the field as it stands.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    mSuitableParkingListFragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initData() {
        // A missing group_id extra becomes 0.
        long groupId = getIntent().getLongExtra("group_id", 0);
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        mSuitableParkingListFragment = new SuitableParkingListFragment();
        mSuitableParkingListFragment.setArguments(bundle);
    }

    @Override
    protected void initListener() {

    }
}
