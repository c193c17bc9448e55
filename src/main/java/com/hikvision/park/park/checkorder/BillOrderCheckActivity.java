/*
 * Hosts the payment result screen, passing the launching intent's nested "bundle" extra unchanged
 * as the arguments of a BillOrderCheckFragment.
 */
package com.hikvision.park.park.checkorder;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class BillOrderCheckActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        BillOrderCheckFragment fragment = new BillOrderCheckFragment();
        fragment.setArguments(bundle);
        // A fragment is built on every call but added only on first creation; after recreation the
        // fragment manager restores the earlier one.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {
    }
}
