/*
 * Reads unique_id and park_id from the "bundle" extra. In initListener, it asks the cloud API for
 * that bill's complaint on an io thread. On the main thread, it fills in the complaint's time,
 * content and state. A failure only shows a toast and leaves the fields as laid out. The
 * subscription is held in disposables, which onDestroy clears.
 */
package com.hikvision.park.park.complain;

import android.os.Bundle;
import android.widget.TextView;

import com.cloud.api.CloudApiClient;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The complaint made about one bill ("bundle": park_id, unique_id).
 */
public class ComplainDetailActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private String uniqueId;
    private long parkId;

    @Override
    protected void initData() {
        // The key here is "bundle", unlike the "bill_complain_bundle" key that the complaint form
        // reads; without the extra, the reads below throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        uniqueId = bundle.getString("unique_id");
        parkId = bundle.getLong("park_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain_detail);
        setTitle(R.string.complain_detail);
    }

    @Override
    protected void initListener() {
        disposables.add(CloudApiClient.getInstance(this).getBillComplain(uniqueId, parkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    ((TextView) findViewById(R.id.complain_time_tv)).setText(info.getComplainTime());
                    ((TextView) findViewById(R.id.complain_content_tv)).setText(info.getComplainContent());
                    ((TextView) findViewById(R.id.complain_state_tv)).setText(info.getComplainStateText());
                }, throwable -> ToastUtils.showShortToast(this, R.string.server_or_network_error, false)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops a pending answer, so the callback cannot set text on views after the
        // activity is destroyed.
        disposables.clear();
    }
}
