/*
 * Hosts the bag order creation screen. It reads the parking group, bag id and plate list from the
 * launching intent and copies them under the same keys into the arguments of a new
 * BagOrderCreateFragment. That fragment is then placed in ui_container.
 */
package com.hikvision.park.bag.create;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cloud.api.bean.BagableParkingGroup;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

import java.io.Serializable;
import java.util.List;

public class BagOrderCreateActivity extends BaseActivity {
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common);
        Intent intent = getIntent();
        BagableParkingGroup parkingGroup = (BagableParkingGroup) intent.getSerializableExtra("parking_group");
        String bagId = intent.getStringExtra("bag_id");
        List<PlateInfo> plateInfoList = (List<PlateInfo>) intent.getSerializableExtra("plate_list");
        Fragment fragment = new BagOrderCreateFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("parking_group", parkingGroup);
        extras.putString("bag_id", bagId);
        extras.putSerializable("plate_list", (Serializable) plateInfoList);
        fragment.setArguments(extras);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier fragment with its saved arguments, and the fresh instance built
        // above is dropped.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }
}
