/*
 * Hosts the bookable-parking list screen, adding a new BookParkingListFragment into the layout's
 * ui_container.
 */
package com.hikvision.park.book;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class BookParkingListActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_parking_list);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new BookParkingListFragment(),
                    R.id.ui_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
