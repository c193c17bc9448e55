/*
 * Hosts the screen for paying another vehicle's parking bills by placing a PayForOthersFragment in
 * the common container. The fragment is added only when there is no saved state, because after
 * recreation the fragment manager restores the existing one.
 */
package com.hikvision.park.user.park.pay.others;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * 为他人缴费
 */
public class PayForOthersActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        if (savedInstanceState == null) {
            ActivityUtils
                    .addFragmentToActivity(getSupportFragmentManager(), new PayForOthersFragment(),
                            R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
