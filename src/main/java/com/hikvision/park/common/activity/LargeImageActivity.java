/*
 * start puts the PicInfo into the intent as a Serializable extra. initData reads it back, initView
 * loads its picture URL into the Fresco drawee, and initListener makes a tap finish the screen.
 * initView uses the picInfo that initData stored.
 */
package com.hikvision.park.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cloud.api.bean.PicInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.park.common.base.BaseActivity;
import com.hikvision.park.ningguo.R;

/**
 * Shows one picture over the whole screen; a tap closes it.
 */
public class LargeImageActivity extends BaseActivity {

    /**
     * Set by initData from the intent; it is null when the activity was started without the extra.
     */
    private PicInfo picInfo;

    public static void start(Context context, PicInfo picInfo) {
        context.startActivity(new Intent(context, LargeImageActivity.class).putExtra("pic_info", picInfo));
    }

    @Override
    protected void initData() {
        picInfo = (PicInfo) getIntent().getSerializableExtra("pic_info");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_large_image);
        ((SimpleDraweeView) findViewById(R.id.large_image_sdv)).setImageURI(picInfo.getPictureUrl());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.large_image_sdv).setOnClickListener(v -> finish());
    }
}
