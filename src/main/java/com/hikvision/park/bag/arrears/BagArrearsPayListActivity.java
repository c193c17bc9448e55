/*
 * Hosts BagArrearsPayListFragment and passes the intent extras, such as the plate list, on to it
 * as its arguments.
 */
package com.hikvision.park.bag.arrears;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class BagArrearsPayListActivity extends BaseActivity {

    private BagArrearsPayListFragment payListFragment ;
    @Override
    protected void initData() {
        // initData must run before initView, because initView adds this fragment. On recreation a
        // fresh fragment is built but not added, since the fragment manager restores the earlier
        // one.
        payListFragment = new BagArrearsPayListFragment();
        if(getIntent().getExtras() != null)
            payListFragment.setArguments(getIntent().getExtras());

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), payListFragment, R.id.ui_container);
        }

    }

    @Override
    protected void initListener() {

    }
}
