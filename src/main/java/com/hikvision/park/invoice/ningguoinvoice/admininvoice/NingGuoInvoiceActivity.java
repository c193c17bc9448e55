/*
 * Places a NingGuoInvoiceViewFragment into ui_container and gives it the intent's "bundle" extra
 * as its arguments.
 */
package com.hikvision.park.invoice.ningguoinvoice.admininvoice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * Hosts the invoice application; the "bundle" extra holds the bill to invoice (the fragment's
 * arguments).
 */
public class NingGuoInvoiceActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        Fragment f = new NingGuoInvoiceViewFragment();
        f.setArguments(getIntent().getBundleExtra("bundle"));
        // Adds the fragment only on first creation; after a recreate, the fragment manager
        // restores the one already added, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), f, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
