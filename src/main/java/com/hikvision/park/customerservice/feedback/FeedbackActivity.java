/*
 * Hosts the feedback form by inflating a layout and placing a FeedbackFragment in its container;
 * initData and initListener are empty.
 */
package com.hikvision.park.customerservice.feedback;

import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class FeedbackActivity extends BaseActivity {
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        FeedbackFragment feedbackFragment =
                new FeedbackFragment();
        // On recreation the restored fragment is reused, and the instance built above is dropped.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), feedbackFragment, R.id.ui_container);
        }
    }
}
