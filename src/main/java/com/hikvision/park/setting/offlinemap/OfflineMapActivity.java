/*
 * Shows two fragments on one screen: OfflineMapDownloadManagerFragment in ui_container and
 * CityListFragment in city_list_container.
 */
package com.hikvision.park.setting.offlinemap;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.setting.offlinemap.citylist.CityListFragment;
import com.hikvision.park.setting.offlinemap.download.OfflineMapDownloadManagerFragment;

/**
 * Hosts the offline-map downloads above the city list.
 */
public class OfflineMapActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offline_map);
        // Adding them only on a fresh start keeps the fragments that the FragmentManager restores
        // after recreation from being added a second time.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new OfflineMapDownloadManagerFragment(), R.id.ui_container);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new CityListFragment(), R.id.city_list_container);
        }
    }

    @Override
    protected void initListener() {

    }
}
