/*
 * Opens the order-check screen by placing BagOrderCheckFragment in the shared container, with the
 * intent's "bundle" extra as its arguments.
 */
package com.hikvision.park.bag.checkorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class BagOrderCheckActivity extends BaseActivity {

	@Override
	protected void initData() {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_common);
		Bundle bundle = getIntent().
				getBundleExtra("bundle");
		Fragment fragment = new BagOrderCheckFragment();
		fragment.setArguments(bundle);
		// When the activity is recreated the fragment manager restores the earlier fragment, so a
		// new one is added only on first creation.
		if (savedInstanceState == null) {
			ActivityUtils.addFragmentToActivity(
					getSupportFragmentManager(),
					fragment,
					R.id.ui_container);
		}
	}

	@Override
	protected void initListener() {

	}
}
