/*
 * Hosts the arrears list screen: it copies the unique id, park id and record id from the launching
 * intent into the arguments of a new ArrearsFragment and places that fragment in the common
 * container layout.
 */
package com.hikvision.park.park.arrears;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class ArrearsActivity extends BaseActivity {

    private ArrearsFragment arrearsFragment;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String uniqueId = intent.getStringExtra("unique_id");
            // Missing park or record ids arrive as 0; these keys must match the ones
            // ArrearsFragment reads in onCreate.
            long parkId = intent.getLongExtra("park_id", 0L);
            long recordId = intent.getLongExtra("record_id", 0L);

            Bundle bundle = new Bundle();
            bundle.putString("unique_id", uniqueId);
            bundle.putLong("park_id", parkId);
            bundle.putLong("record_id", recordId);
            arrearsFragment = new ArrearsFragment();
            arrearsFragment.setArguments(bundle);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        // After recreation the fragment manager restores the earlier fragment, so the one built in
        // initData is added only on first creation.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), arrearsFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {
    }
}
