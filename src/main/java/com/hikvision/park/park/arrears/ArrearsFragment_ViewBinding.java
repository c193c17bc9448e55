/*
 * Connects ArrearsFragment's four package-visible view fields to views found by id in the inflated
 * layout and clears them again; ButterKnife.bind in the fragment's onCreateView creates it, and
 * the fragment calls unbind in onDestroyView.
 */
package com.hikvision.park.park.arrears;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.park.common.widget.PlateNumTextView;
import com.hikvision.park.ningguo.R;

public class ArrearsFragment_ViewBinding implements Unbinder {
    private ArrearsFragment target;

    @UiThread
    public ArrearsFragment_ViewBinding(ArrearsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the
        // requested type, so a layout change fails at bind time rather than later.
        target.mArrearsRl = Utils.findRequiredViewAsType(source, R.id.arrears_rl, "field 'mArrearsRl'", RecyclerView.class);
        target.mEmptyTipTv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'mEmptyTipTv'", TextView.class);
        target.mEmptyTipLayout = Utils.findRequiredViewAsType(source, R.id.empty_tip_layout, "field 'mEmptyTipLayout'", FrameLayout.class);
        target.mPlateNoTv = Utils.findRequiredViewAsType(source, R.id.plate_no_tv, "field 'mPlateNoTv'", PlateNumTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArrearsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mArrearsRl = null;
        target.mEmptyTipTv = null;
        target.mEmptyTipLayout = null;
        target.mPlateNoTv = null;
    }
}
