/*
 * Binds the fee-error TextView and the retry Button of ParkRecordDetailFragment.RefreshStubView
 * from the inflated refresh layout, and nulls both again on unbind, after which the wrapper's
 * fields must not be used.
 */
package com.hikvision.park.park;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class ParkRecordDetailFragment$RefreshStubView_ViewBinding implements Unbinder {
  private ParkRecordDetailFragment.RefreshStubView target;

  @UiThread
  public ParkRecordDetailFragment$RefreshStubView_ViewBinding(ParkRecordDetailFragment.RefreshStubView target,
      View source) {
    this.target = target;

    // Both lookups are required, so the constructor fails if either id is absent from the refresh
    // layout or has another view type.
    target.mParkingFeeErrorTv = Utils.findRequiredViewAsType(source, R.id.parking_fee_error_tv, "field 'mParkingFeeErrorTv'", TextView.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_bill_btn, "field 'mRefreshButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkRecordDetailFragment.RefreshStubView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call reaches the exception above instead of
    // touching the fields twice.
    this.target = null;

    target.mParkingFeeErrorTv = null;
    target.mRefreshButton = null;
  }
}
