/*
 * Hosts the package renewal screen: it passes the intent's "bundle" extra as arguments to a new
 * RenewFragment placed in the common container.
 */
package com.hikvision.park.bag.renew;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class RenewActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        Fragment bagRenewFragment = new RenewFragment();
        bagRenewFragment.setArguments(bundle);
        // On recreation the fragment manager restores the existing fragment, so the new one is
        // added only on a first start.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    bagRenewFragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
