/*
 * Finds each annotated view of the fragment by id in the inflated layout, assigns it to the
 * matching field, and routes batch-pay button clicks to onBatchPayBtnClicked. ButterKnife.bind in
 * onCreateView creates it, and onDestroyView calls unbind to null the fields and detach the
 * listener.
 */
package com.hikvision.park.user.park.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class ParkingPayListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a second unbind be detected.
     */
    private ParkingPayListFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View batchPayView;

    @UiThread
    public ParkingPayListFragment_ViewBinding(final ParkingPayListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target.mBillListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_list_recycler_view,
                "field 'mBillListRecyclerView'", RecyclerView.class);
        target.mBillCountTv = Utils.findRequiredViewAsType(source, R.id.bill_count_tv,
                "field 'mBillCountTv'", TextView.class);
        target.mPayAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv,
                "field 'mPayAmountTv'", TextView.class);
        target.mBottomPayLayout = Utils.findRequiredViewAsType(source, R.id.bottom_pay_layout,
                "field 'mBottomPayLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.batch_pay_btn,
                "field 'mBatchPayBtn' and method 'onBatchPayBtnClicked'");
        target.mBatchPayBtn = Utils.castView(view, R.id.batch_pay_btn,
                "field 'mBatchPayBtn'", Button.class);
        batchPayView = view;
        // The debouncing listener ignores repeat clicks that arrive before the current one is
        // handled, so a quick double tap calls payBatch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBatchPayBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingPayListFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBillListRecyclerView = null;
        target.mBillCountTv = null;
        target.mPayAmountTv = null;
        target.mBottomPayLayout = null;
        target.mBatchPayBtn = null;

        // Detaching the listener keeps the button from calling into the fragment after unbind.
        batchPayView.setOnClickListener(null);
        batchPayView = null;
    }
}
