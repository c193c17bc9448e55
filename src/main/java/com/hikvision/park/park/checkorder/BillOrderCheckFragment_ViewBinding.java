/*
 * Wires BillOrderCheckFragment's view fields and click handling to the inflated layout. The
 * constructor, run from ButterKnife.bind in onCreateView, looks up ten views by id, assigns them
 * to the fragment, and gives the single, finish and variable buttons listeners that forward to
 * onViewClicked. unbind, called from onDestroyView, nulls those fields, detaches the three
 * listeners and forgets the fragment, so neither side keeps the other's views once the view is
 * destroyed.
 */
package com.hikvision.park.park.checkorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class BillOrderCheckFragment_ViewBinding implements Unbinder {
    private BillOrderCheckFragment target;

    /**
     * The three button views are kept so unbind can remove their click listeners; they are
     * assigned only in the constructor.
     */
    private View singleBtnView;
    private View finishBtnView;
    private View variableBtnView;

    @UiThread
    public BillOrderCheckFragment_ViewBinding(final BillOrderCheckFragment target, View source) {
        this.target = target;

        target.mStateIv = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mStateIv'", ImageView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
        target.mPayResultHintTv = Utils.findRequiredViewAsType(source, R.id.pay_result_hint_tv, "field 'mPayResultHintTv'", TextView.class);
        target.mPlateNoTv = Utils.findRequiredViewAsType(source, R.id.plate_no_tv, "field 'mPlateNoTv'", TextView.class);
        target.mParkNameTv = Utils.findRequiredViewAsType(source, R.id.park_name_tv, "field 'mParkNameTv'", TextView.class);
        View view;
        // findRequiredView throws if the id is missing and castView throws if the view is not a
        // Button; the description strings only feed those error messages.
        view = Utils.findRequiredView(source, R.id.single_btn, "field 'mSingleBtn' and method 'onViewClicked'");
        target.mSingleBtn = Utils.castView(view, R.id.single_btn, "field 'mSingleBtn'", Button.class);
        singleBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the reset
        // it posts after a click, so a quick double tap cannot run onViewClicked twice, for
        // example finishing the activity or starting the record list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDoubleBtnLayout = Utils.findRequiredViewAsType(source, R.id.double_btn_layout, "field 'mDoubleBtnLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.finish_btn, "field 'mFinishBtn' and method 'onViewClicked'");
        target.mFinishBtn = Utils.castView(view, R.id.finish_btn, "field 'mFinishBtn'", Button.class);
        finishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.variable_btn, "field 'mVariableBtn' and method 'onViewClicked'");
        target.mVariableBtn = Utils.castView(view, R.id.variable_btn, "field 'mVariableBtn'", Button.class);
        variableBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mParkingInfoLayout = Utils.findRequiredViewAsType(source, R.id.parking_info_layout, "field 'mParkingInfoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillOrderCheckFragment target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStateIv = null;
        target.mStateTv = null;
        target.mPayResultHintTv = null;
        target.mPlateNoTv = null;
        target.mParkNameTv = null;
        target.mSingleBtn = null;
        target.mDoubleBtnLayout = null;
        target.mFinishBtn = null;
        target.mVariableBtn = null;
        target.mParkingInfoLayout = null;

        // Removing the listeners drops their captured reference to the fragment.
        singleBtnView.setOnClickListener(null);
        singleBtnView = null;
        finishBtnView.setOnClickListener(null);
        finishBtnView = null;
        variableBtnView.setOnClickListener(null);
        variableBtnView = null;
    }
}
