package com.hikvision.park.book.bookberth;

import android.os.Bundle;
import android.widget.TextView;

import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * The start of a berth booking in one parking ("bundle": park_id, park_name, park_addr): the
 * parking it is for.
 */
public class BookOrderCreateActivity extends BaseActivity {

    private Bundle parking;

    @Override
    protected void initData() {
        parking = getIntent().getBundleExtra("bundle");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_order_create);
        setTitle(R.string.book_berth);
        ((TextView) findViewById(R.id.parking_name_tv)).setText(parking.getString("park_name"));
        ((TextView) findViewById(R.id.parking_address_tv)).setText(parking.getString("park_addr"));
    }

    @Override
    protected void initListener() {
    }
}
