/*
 * Assigns the three views that ConsumedActivityCodeListFragment reads (query label, total count
 * and list) from the inflated layout, each checked for presence and type. unbind nulls them and
 * may run only once.
 */
package com.hikvision.park.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class ConsumedActivityCodeListFragment_ViewBinding implements Unbinder {
  private ConsumedActivityCodeListFragment target;

  @UiThread
  public ConsumedActivityCodeListFragment_ViewBinding(ConsumedActivityCodeListFragment target,
      View source) {
    this.target = target;

    target.mQueryTimeTv = Utils.findRequiredViewAsType(source, R.id.query_time_tv, "field 'mQueryTimeTv'", TextView.class);
    target.mTotalCountTv = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'mTotalCountTv'", TextView.class);
    target.mConsumedActivityCodeRv = Utils.findRequiredViewAsType(source, R.id.consumed_activity_code_rv, "field 'mConsumedActivityCodeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled, which marks
    // the binding as used.
    ConsumedActivityCodeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQueryTimeTv = null;
    target.mTotalCountTv = null;
    target.mConsumedActivityCodeRv = null;
  }
}
