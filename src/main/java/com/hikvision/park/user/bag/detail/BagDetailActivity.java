/*
 * Builds one text from the bag passed in the "bundle" extra: the parking group name, one line per
 * plate, the effective date line and, when present, the description.
 */
package com.hikvision.park.user.bag.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.cloud.api.bean.BagOrderInfo;
import com.cloud.api.bean.PlateInfo;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * Shows one bag from the list: its parking group, plates, validity and description.
 */
public class BagDetailActivity extends BaseActivity {

    private BagOrderInfo bag;

    @Override
    protected void initData() {
        // Read in initData because initView uses bag right away.
        bag = (BagOrderInfo) getIntent().getBundleExtra("bundle").getSerializable("bagOrderInfo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple_text);
        setTitle(R.string.bag_detail);
        StringBuilder text = new StringBuilder(bag.getParkingGroupName());
        // Plates follow in the order getPlateInfos returns them.
        for (PlateInfo plateInfo : bag.getPlateInfos()) {
            text.append('\n').append(plateInfo.getPlateNo());
        }
        text.append('\n').append(getString(R.string.effective_date, bag.getValidDate()));
        // A null description adds no line, so the text ends at the effective date.
        if (bag.getBagDescribe() != null) {
            text.append('\n').append(bag.getBagDescribe());
        }
        ((TextView) findViewById(R.id.content_tv)).setText(text);
    }

    @Override
    protected void initListener() {
    }
}
