/*
 * Shows one feedback record: initData reads the record id from the launching intent and builds a
 * fragment carrying it, which initView then adds.
 */
package com.hikvision.park.customerservice.reply.detail;

import android.content.Intent;
import android.os.Bundle;

import com.hikvision.common.util.ActivityUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

public class FeedbackRecordDetailActivity extends BaseActivity {
    private FeedbackRecordDetailFragment fragment;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing record_id extra becomes 0 and is passed on as-is.
        long recordId = intent.getLongExtra("record_id", 0);

        Bundle args = new Bundle();
        args.putLong("record_id", recordId);
        fragment =
                new FeedbackRecordDetailFragment();
        fragment.setArguments(args);
    }

    @Override
    protected void initListener() {}

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_record_detail);
        // On recreation the restored fragment stays and the one from initData is never added;
        // initData must run first or fragment is null.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.ui_container);
        }
    }
}
