/*
 * Hosts the bag-list fragment, adding it to the container only on a fresh start. When the activity
 * receives a new intent, it marks the fragment to reload its list on the next resume.
 */
package com.hikvision.park.user.bag;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class UserBagListActivity extends BaseActivity {

    private UserBagListFragment fragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity is resumed after onNewIntent, so the mark is picked up right away.
        fragment.markNeedRefresh();
    }

    @Override
    protected void initData() {
        fragment = new UserBagListFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unlike the other host, the layout is set here, not in initData.
        setContentView(R.layout.activity_user_bag_list);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
