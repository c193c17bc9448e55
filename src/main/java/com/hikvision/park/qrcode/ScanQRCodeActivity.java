package com.hikvision.park.qrcode;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * Stand-in for the camera scanner that the store menu opens (a device is needed to scan). It only
 * tells the user that no camera is available; Back returns to the menu, where the code can be
 * entered by hand.
 */
public class ScanQRCodeActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.scan_activity_code);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(48, 48, 48, 48);
        tip.setText(R.string.scan_no_camera);
        setContentView(tip);
    }

    @Override
    protected void initListener() {
    }
}
