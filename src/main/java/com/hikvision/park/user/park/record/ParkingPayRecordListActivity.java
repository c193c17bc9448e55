/*
 * Lists the user's finished parking records for the current month and opens
 * ParkRecordDetailActivity for a tapped one. initView builds the list over the records field.
 * initListener requests the records from CloudApiClient off the main thread, then appends them on
 * the main thread and notifies the adapter. The request is made once per activity creation, and
 * its subscription is cleared in onDestroy.
 */
package com.hikvision.park.user.park.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.CloudApiClient;
import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;
import com.hikvision.park.park.ParkRecordDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's paid park records of this month; each opens its bill as a paid one.
 */
public class ParkingPayRecordListActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared with the adapter and the click listener. It is only added to, since a single request
     * fills it.
     */
    private final List<ParkRecordInfo> records = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_record);
        setTitle(R.string.pay_record);
        recyclerView = findViewById(R.id.pay_record_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the payment-record row layout: the time field shows the park start time, the type
        // field the parking name, the money field the actual paid total and the trade number field
        // the plate.
        CommonAdapter<ParkRecordInfo> adapter = new CommonAdapter<ParkRecordInfo>(this, R.layout.pay_record_list_item, records) {
            @Override
            protected void convert(ViewHolder holder, ParkRecordInfo record, int position) {
                holder.setText(R.id.pay_time_tv, record.getParkStartTime());
                holder.setText(R.id.pay_type_tv, record.getParkingName());
                holder.setText(R.id.pay_money_tv, getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(record.getActualPaidTotal())));
                holder.setText(R.id.trade_no_tv, record.getPlateNo());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ParkRecordInfo record = records.get(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the record's ids in a nested Bundle under "bundle",
                // with is_finished and is_from_pay_record both set to true.
                bundle.putString("unique_id", record.getUniqueId());
                bundle.putLong("park_id", record.getParkId());
                bundle.putLong("record_id", record.getRecordId());
                bundle.putBoolean("is_finished", true);
                bundle.putBoolean("is_from_pay_record", true);
                startActivity(new Intent(ParkingPayRecordListActivity.this, ParkRecordDetailActivity.class).putExtra("bundle", bundle));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The callback notifies recyclerView's adapter, so it relies on initView having set that
        // adapter.
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the month sent runs from 1 to 12: for the third month,
        // index 2 is sent as 3. The first two arguments are 0 and Integer.MAX_VALUE.
        disposables.add(CloudApiClient.getInstance(this)
                .getFinishedParkingRecordsByMonth(0, Integer.MAX_VALUE, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    records.addAll(page.getList());
                    recyclerView.getAdapter().notifyDataSetChanged();
                }, throwable -> ToastUtils.showShortToast(this, R.string.server_or_network_error, false)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
