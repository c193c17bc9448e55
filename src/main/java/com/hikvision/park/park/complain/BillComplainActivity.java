/*
 * Reads unique_id and park_id from the bundle extra. On submit, it trims the typed text and, if
 * anything is left, sends it to the cloud API as a text complaint. A success shows a toast and
 * finishes the screen. A failure shows an error toast and keeps the text, so the user can try
 * again. Requests are held in disposables, which onDestroy clears.
 */
package com.hikvision.park.park.complain;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cloud.api.CloudApiClient;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Complains about one bill ("bill_complain_bundle": park_id, unique_id) in the user's own words.
 */
public class BillComplainActivity extends BaseActivity {

    /** The complaint type of a complaint told in the user's own words. */
    private static final int COMPLAIN_TYPE_TEXT = 0;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private String uniqueId;
    private long parkId;
    private EditText contentEt;

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bill_complain_bundle");
        // The bundle must be present; without it, getBundleExtra returns null and these reads
        // throw.
        uniqueId = bundle.getString("unique_id");
        parkId = bundle.getLong("park_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_complain);
        setTitle(R.string.bill_complain);
        contentEt = findViewById(R.id.complain_content_et);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.submit_btn).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = contentEt.getText().toString().trim();
        // Input of spaces only trims to empty and is refused before any request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this, R.string.please_input_complain, false);
            return;
        }
        disposables.add(CloudApiClient.getInstance(this)
                .submitBillComplain(uniqueId, parkId, COMPLAIN_TYPE_TEXT, null, null, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    ToastUtils.showShortToast(this, R.string.complain_submitted, true);
                    // Finishing after the toast returns the user to the screen that opened the
                    // complaint form.
                    finish();
                }, throwable -> ToastUtils.showShortToast(this, R.string.server_or_network_error, false)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops a request still in flight, so its callback cannot finish or toast on a
        // destroyed screen.
        disposables.clear();
    }
}
