/*
 * Binds the single total-arrears TextView of ParkRecordDetailFragment.ArrearsInfoView from the
 * inflated arrears layout, and nulls it again on unbind.
 */
package com.hikvision.park.park;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class ParkRecordDetailFragment$ArrearsInfoView_ViewBinding implements Unbinder {
  private ParkRecordDetailFragment.ArrearsInfoView target;

  @UiThread
  public ParkRecordDetailFragment$ArrearsInfoView_ViewBinding(ParkRecordDetailFragment.ArrearsInfoView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView, so the
    // arrears layout must contain this view.
    target.mTotalArrearsTv = Utils.findRequiredViewAsType(source, R.id.total_arrears_tv, "field 'mTotalArrearsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkRecordDetailFragment.ArrearsInfoView target = this.target;
    // A second unbind throws rather than passing quietly, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalArrearsTv = null;
  }
}
