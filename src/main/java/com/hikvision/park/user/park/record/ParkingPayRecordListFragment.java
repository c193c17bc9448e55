package com.hikvision.park.user.park.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.bean.ParkRecordInfo;
import com.hikvision.common.util.AmountUtils;
import com.hikvision.park.common.base.BaseMvpFragment;
import com.hikvision.park.common.util.PlateNoFormatter;
import com.hikvision.park.ningguo.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

/**
 * One row per paid park record: plate, parking, entry time and the amount paid.
 */
public class ParkingPayRecordListFragment extends BaseMvpFragment<ParkingPayRecordListPresenter> {

    private RecyclerView recordRv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        recordRv = new RecyclerView(mContext);
        recordRv.setLayoutManager(new LinearLayoutManager(mContext));
        return recordRv;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.pay_record));
    }

    void showRecords(List<ParkRecordInfo> records) {
        EmptyWrapper<ParkRecordInfo> adapter = new EmptyWrapper<>(new CommonAdapter<ParkRecordInfo>(mContext,
                R.layout.parking_bill_query_history_list_item_layout, records) {
            @Override
            protected void convert(ViewHolder holder, ParkRecordInfo record, int position) {
                Integer paid = record.getActualPaidTotal();
                holder.setText(R.id.plate_no_tv, getString(R.string.pay_record_format,
                        PlateNoFormatter.format(getResources(), record.getPlateNo()), record.getParkingName(),
                        record.getParkStartTime(), AmountUtils.fen2yuan(paid == null ? 0 : paid)));
            }
        });
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_with_button, recordRv, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip_tv)).setText(R.string.no_pay_record);
        adapter.setEmptyView(emptyView);
        recordRv.setAdapter(adapter);
    }

    @Override
    public ParkingPayRecordListPresenter createPresenter() {
        return new ParkingPayRecordListPresenter();
    }

    @Override
    public boolean loadData() {
        presenter.loadThisMonth();
        return true;
    }
}
