/*
 * Binds views from the record detail layout to ParkRecordDetailFragment's fields and attaches
 * three click handlers, then releases all of them in unbind. The constructor looks up every id
 * inside source and casts it to the field's type; a missing view or a wrong type fails with an
 * error that names the field. The three clickable views are kept in this object's own fields so
 * that unbind can remove their listeners. unbind may run only once per binding.
 */
package com.hikvision.park.park;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class ParkRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the guard against unbinding twice.
   */
  private ParkRecordDetailFragment target;

  /**
   * This field and the next two hold the clickable views only so that unbind can clear their
   * listeners.
   */
  private View viewRecordStateContent;

  private View viewCouponName;

  private View viewActualPaidTotal;

  @UiThread
  public ParkRecordDetailFragment_ViewBinding(ParkRecordDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup that also needs a click listener.
    View view;
    target.mChooseMethodPayLayout = Utils.findRequiredViewAsType(source, R.id.choose_method_pay_layout, "field 'mChooseMethodPayLayout'", FrameLayout.class);
    target.mRecordStateBgView = Utils.findRequiredView(source, R.id.record_state_bg_view, "field 'mRecordStateBgView'");
    target.mRecordStateTitleTv = Utils.findRequiredViewAsType(source, R.id.record_state_title_tv, "field 'mRecordStateTitleTv'", TextView.class);
    // The description names both the field and the handler method, so a lookup failure points at
    // both.
    view = Utils.findRequiredView(source, R.id.record_state_content_tv, "field 'mRecordStateContentTv' and method 'onClick'");
    target.mRecordStateContentTv = Utils.castView(view, R.id.record_state_content_tv, "field 'mRecordStateContentTv'", TextView.class);
    viewRecordStateContent = view;
    // The debouncing listener ignores a rapid repeat click, so one double tap does not run
    // target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRecordStateLayout = Utils.findRequiredViewAsType(source, R.id.record_state_layout, "field 'mRecordStateLayout'", LinearLayout.class);
    target.mPlateNoTv = Utils.findRequiredViewAsType(source, R.id.plate_no_tv, "field 'mPlateNoTv'", TextView.class);
    target.mParkNameTv = Utils.findRequiredViewAsType(source, R.id.park_name_tv, "field 'mParkNameTv'", TextView.class);
    target.mBerthNoTv = Utils.findRequiredViewAsType(source, R.id.berth_no_tv, "field 'mBerthNoTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mParkTimeLayout = Utils.findRequiredViewAsType(source, R.id.fl_park_time, "field 'mParkTimeLayout'", FrameLayout.class);
    target.mParkInTimeTv = Utils.findRequiredViewAsType(source, R.id.park_in_time_tv, "field 'mParkInTimeTv'", TextView.class);
    target.mTotalFeeLayout = Utils.findRequiredViewAsType(source, R.id.fl_total_fee, "field 'mTotalFeeLayout'", FrameLayout.class);
    target.mTotalFeeTv = Utils.findRequiredViewAsType(source, R.id.total_fee_tv, "field 'mTotalFeeTv'", TextView.class);
    // Coupon name and actual paid total both call onViewClicked(v), so the fragment has to tell
    // them apart by v's id.
    view = Utils.findRequiredView(source, R.id.coupon_name_tv, "field 'mCouponNameTv' and method 'onViewClicked'");
    target.mCouponNameTv = Utils.castView(view, R.id.coupon_name_tv, "field 'mCouponNameTv'", TextView.class);
    viewCouponName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCouponDiscountTv = Utils.findRequiredViewAsType(source, R.id.coupon_discount_tv, "field 'mCouponDiscountTv'", TextView.class);
    target.mPreChargeTv = Utils.findRequiredViewAsType(source, R.id.pre_charge_tv, "field 'mPreChargeTv'", TextView.class);
    target.mDeductLayout = Utils.findRequiredViewAsType(source, R.id.deduct_layout, "field 'mDeductLayout'", LinearLayout.class);
    target.mDeductAndPreChargeLayout = Utils.findRequiredViewAsType(source, R.id.deduct_and_pre_charge_layout, "field 'mDeductAndPreChargeLayout'", LinearLayout.class);
    target.mBerthNoLayout = Utils.findRequiredViewAsType(source, R.id.berth_no_layout, "field 'mBerthNoLayout'", FrameLayout.class);
    target.mPreChargeLayout = Utils.findRequiredViewAsType(source, R.id.pre_charge_layout, "field 'mPreChargeLayout'", FrameLayout.class);
    target.mCouponNameLayout = Utils.findRequiredViewAsType(source, R.id.coupon_name_layout, "field 'mCouponNameLayout'", FrameLayout.class);
    target.mCouponDiscountLayout = Utils.findRequiredViewAsType(source, R.id.coupon_discount_layout, "field 'mCouponDiscountLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.actual_paid_total_tv, "field 'mActualPaidTotalTv' and method 'onViewClicked'");
    target.mActualPaidTotalTv = Utils.castView(view, R.id.actual_paid_total_tv, "field 'mActualPaidTotalTv'", TextView.class);
    viewActualPaidTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActualPaidTotalLayout = Utils.findRequiredViewAsType(source, R.id.actual_paid_total_layout, "field 'mActualPaidTotalLayout'", FrameLayout.class);
    // This field and mArrearsLayoutVs hold the ViewStubs themselves, not the layouts they inflate
    // later.
    target.mRefreshBillLayoutVS = Utils.findRequiredViewAsType(source, R.id.refresh_bill_layout, "field 'mRefreshBillLayoutVS'", ViewStub.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", LinearLayout.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", FrameLayout.class);
    target.mArrearsLayoutVs = Utils.findRequiredViewAsType(source, R.id.arrears_layout, "field 'mArrearsLayoutVs'", ViewStub.class);
    target.mPayArrearsHintTv = Utils.findRequiredViewAsType(source, R.id.pay_arrears_hint_tv, "field 'mPayArrearsHintTv'", TextView.class);
    target.mBillCheckTipTv = Utils.findRequiredViewAsType(source, R.id.check_bill_info_tip_tv, "field 'mBillCheckTipTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ParkRecordDetailFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment holds no views after its view hierarchy is gone.
    target.mChooseMethodPayLayout = null;
    target.mRecordStateBgView = null;
    target.mRecordStateTitleTv = null;
    target.mRecordStateContentTv = null;
    target.mRecordStateLayout = null;
    target.mPlateNoTv = null;
    target.mParkNameTv = null;
    target.mBerthNoTv = null;
    target.mStartTimeTv = null;
    target.mParkTimeLayout = null;
    target.mParkInTimeTv = null;
    target.mTotalFeeLayout = null;
    target.mTotalFeeTv = null;
    target.mCouponNameTv = null;
    target.mCouponDiscountTv = null;
    target.mPreChargeTv = null;
    target.mDeductLayout = null;
    target.mDeductAndPreChargeLayout = null;
    target.mBerthNoLayout = null;
    target.mPreChargeLayout = null;
    target.mCouponNameLayout = null;
    target.mCouponDiscountLayout = null;
    target.mActualPaidTotalTv = null;
    target.mActualPaidTotalLayout = null;
    target.mRefreshBillLayoutVS = null;
    target.mRootRl = null;
    target.mPayLayout = null;
    target.mArrearsLayoutVs = null;
    target.mPayArrearsHintTv = null;
    target.mBillCheckTipTv = null;

    // Removing the listeners drops the anonymous listeners, which captured target, from views that
    // may outlive this binding.
    viewRecordStateContent.setOnClickListener(null);
    viewRecordStateContent = null;
    viewCouponName.setOnClickListener(null);
    viewCouponName = null;
    viewActualPaidTotal.setOnClickListener(null);
    viewActualPaidTotal = null;
  }
}
