package com.hikvision.park.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. onCreate runs the three hooks in order: initData prepares what the view
 * needs (the fragment and its arguments), initView sets the content view and adds the fragment,
 * initListener wires what is left.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView(savedInstanceState);
        initListener();
    }

    protected abstract void initData();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();
}
