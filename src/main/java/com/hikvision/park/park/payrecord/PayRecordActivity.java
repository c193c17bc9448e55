/*
 * Lists the payment records handed in by the caller, one row per record, in the order the list
 * holds them. initData reads the serialized list from the "bundle" extra before initView builds
 * the RecyclerView, and the adapter is given that same list. Nothing here fetches or changes the
 * records.
 */
package com.hikvision.park.park.payrecord;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.bean.BillPayRecordInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The earlier payments of one bill ("bundle": pay_records), newest as the server sent them.
 */
public class PayRecordActivity extends BaseActivity {

    private List<BillPayRecordInfo> payRecords;

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // The cast is unchecked, so the element type is only checked when convert reads each
        // record.
        payRecords = (List<BillPayRecordInfo>) getIntent().getBundleExtra("bundle").getSerializable("pay_records");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_record);
        setTitle(R.string.pay_record);
        RecyclerView recyclerView = findViewById(R.id.pay_record_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CommonAdapter<BillPayRecordInfo>(this, R.layout.pay_record_list_item, payRecords) {
            @Override
            protected void convert(ViewHolder holder, BillPayRecordInfo record, int position) {
                holder.setText(R.id.pay_time_tv, record.getPayTime());
                holder.setText(R.id.pay_type_tv, record.getPayTypeValue());
                // The stored amount goes through AmountUtils.fen2yuan and is then placed into the
                // rmb_sign_format string.
                holder.setText(R.id.pay_money_tv, getString(R.string.rmb_sign_format, AmountUtils.fen2yuan(record.getPayMoney())));
                holder.setText(R.id.trade_no_tv, record.getTradeNo());
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
