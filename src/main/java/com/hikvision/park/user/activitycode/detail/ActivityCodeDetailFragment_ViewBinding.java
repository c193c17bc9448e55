/*
 * Binds the detail fragment's seven view fields to views in its inflated layout and clears them
 * again. The constructor looks each view up by id and casts it to the field's type; ButterKnife's
 * required lookup fails with an exception naming the field when a view is missing or has another
 * type. unbind nulls every field, which the fragment's null checks rely on.
 */
package com.hikvision.park.user.activitycode.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class ActivityCodeDetailFragment_ViewBinding implements Unbinder {

    private ActivityCodeDetailFragment target;

    @UiThread
    public ActivityCodeDetailFragment_ViewBinding(ActivityCodeDetailFragment target, View source) {
        this.target = target;

        // Id, field description and type must match the fragment's @BindView declarations; the
        // description only appears in the error message.
        target.mActivityNameTv = Utils.findRequiredViewAsType(source, R.id.activity_name_tv, "field 'mActivityNameTv'", TextView.class);
        target.mQRCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQRCodeIv'", ImageView.class);
        target.mUsedImageIv = Utils.findRequiredViewAsType(source, R.id.used_image_iv, "field 'mUsedImageIv'", ImageView.class);
        target.mActivityCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_code_tv, "field 'mActivityCodeTv'", TextView.class);
        target.mValidTimeTv = Utils.findRequiredViewAsType(source, R.id.valid_time_tv, "field 'mValidTimeTv'", TextView.class);
        target.mActivityDescriptionTv = Utils.findRequiredViewAsType(source, R.id.activity_description_tv, "field 'mActivityDescriptionTv'", TextView.class);
        target.mActivityStoresTv = Utils.findRequiredViewAsType(source, R.id.activity_stores_tv, "field 'mActivityStoresTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCodeDetailFragment target = this.target;
        // Clearing target before the fields makes a second unbind fail instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityNameTv = null;
        target.mQRCodeIv = null;
        target.mUsedImageIv = null;
        target.mActivityCodeTv = null;
        target.mValidTimeTv = null;
        target.mActivityDescriptionTv = null;
        target.mActivityStoresTv = null;
    }
}
