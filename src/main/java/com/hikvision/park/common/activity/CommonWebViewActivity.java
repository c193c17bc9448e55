/*
 * Shows a web page in a WebView built in code as the whole content view, with the title and URL
 * taken from the intent extras. initData and initListener have nothing to do.
 */
package com.hikvision.park.common.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.hikvision.park.common.base.BaseActivity;

/**
 * A web page of the backend: loads "web_url" under the title "web_title".
 */
public class CommonWebViewActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("web_title"));
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    protected void initListener() {
    }
}
