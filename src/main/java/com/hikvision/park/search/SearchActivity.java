/*
 * Searches parkings by the typed keyword and shows the hits in a list; tapping a hit opens
 * ParkingDetailActivity with that parking's id. initData reads the city and business type from the
 * intent once. The search button calls search, which queries CloudApiClient off the main thread
 * and refills the shared parkings list on the main thread. The adapter wraps that same list, so
 * the list is replaced in place and the adapter notified instead of being rebuilt. Subscriptions
 * are kept in one CompositeDisposable and cleared when the activity is destroyed.
 */
package com.hikvision.park.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.api.CloudApiClient;
import com.cloud.api.bean.ParkingInfo;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.detail.ParkingDetailActivity;
import com.hikvision.park.ningguo.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds parkings by a word of their name or address in the located city ("locate_city", null
 * before location) that offer the business "business_type"; a parking found opens its detail.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Holds each search subscription so onDestroy can dispose all of them; a result arriving after
     * that is not delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared with the adapter and the click listener, so a click position indexes this list.
     */
    private final List<ParkingInfo> parkings = new ArrayList<>();
    private String city;
    private int businessType;
    private EditText keywordEt;
    private RecyclerView resultRv;

    @Override
    protected void initData() {
        city = getIntent().getStringExtra("locate_city");
        // A missing extra gives 0, which is still sent to the server, as the string "0".
        businessType = getIntent().getIntExtra("business_type", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        setTitle(R.string.search);
        keywordEt = findViewById(R.id.keyword_et);
        resultRv = findViewById(R.id.search_result_rv);
        resultRv.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<ParkingInfo> adapter = new CommonAdapter<ParkingInfo>(this, R.layout.search_result_list_item, parkings) {
            @Override
            protected void convert(ViewHolder holder, ParkingInfo parking, int position) {
                holder.setText(R.id.parking_name_tv, parking.getParkingName());
                holder.setText(R.id.parking_address_tv, parking.getParkingAddr());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(SearchActivity.this, ParkingDetailActivity.class)
                        .putExtra("park_id", parkings.get(position).getParkId()));
            }

            @Override
            public boolean onItemLongClick(android.view.View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        resultRv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.search_btn).setOnClickListener(v -> search());
    }

    private void search() {
        // The keyword is trimmed, and an empty keyword is still sent. The business type is sent as
        // its decimal string, and the last two arguments are passed as 0.
        disposables.add(CloudApiClient.getInstance(this)
                .searchParkingListByKeyword(city, keywordEt.getText().toString().trim(), String.valueOf(businessType), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Clearing before addAll makes each search replace the previous hits instead
                    // of appending to them.
                    parkings.clear();
                    parkings.addAll(result.getList());
                    resultRv.getAdapter().notifyDataSetChanged();
                    // An empty result both clears the old hits and shows the no_parking_found
                    // toast. A failed request only shows the error toast and leaves the old hits
                    // in place.
                    if (parkings.isEmpty()) {
                        ToastUtils.showShortToast(this, R.string.no_parking_found, false);
                    }
                }, throwable -> ToastUtils.showShortToast(this, R.string.server_or_network_error, false)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
