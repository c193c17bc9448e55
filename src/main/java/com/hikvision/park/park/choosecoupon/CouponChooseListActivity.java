/*
 * Hosts the coupon selection screen by passing the intent's "bundle" extra to a new list fragment
 * as its arguments. initView relies on the listFragment that initData creates, and a missing
 * bundle throws instead of showing an empty screen.
 */
package com.hikvision.park.park.choosecoupon;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class CouponChooseListActivity extends BaseActivity {
    CouponChooseListFragment listFragment;

    @Override
    protected void initData() {
        Bundle params = getIntent().getBundleExtra("bundle");
        if (params != null) {
            listFragment = new CouponChooseListFragment();
            listFragment.setArguments(params);
        } else {
            throw new RuntimeException("Bundle is empty");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_choose_list);
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // fragment it already holds, and adding again would put a second list in the container.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), listFragment,
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
