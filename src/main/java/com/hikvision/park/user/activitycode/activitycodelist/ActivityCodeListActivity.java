/*
 * Shows the activity code list inside the common container layout and asks the list to reload
 * whenever this activity receives a new intent.
 */
package com.hikvision.park.user.activitycode.activitycodelist;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * Hosts a single ActivityCodeListFragment. The fragment must exist before initView adds
 * it, so initData has to run first.
 */
public class ActivityCodeListActivity extends BaseActivity {
    private ActivityCodeListFragment activityCodeListFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only flags the fragment; it reloads on its next onResume, not here.
        activityCodeListFragment.markNeedsRefresh();
    }

    @Override
    protected void initData() {
        activityCodeListFragment = new ActivityCodeListFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        // On first creation the new fragment is added. After recreation the fragment manager
        // already holds one, so the field is pointed at that instance instead of the unused
        // fragment made in initData.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), activityCodeListFragment, R.id.ui_container);
        } else {
            activityCodeListFragment = (ActivityCodeListFragment) getSupportFragmentManager().findFragmentById(R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
