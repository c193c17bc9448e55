/*
 * Connects the three clickable views of ActivityStoreManageFragment's layout to its
 * onViewClicked(View) handler and undoes that wiring on unbind. The constructor looks up each
 * required view in the inflated source and attaches a debouncing listener that passes the clicked
 * view through, so the fragment can switch on its id. unbind may run only once: it clears target
 * first and throws if target is already null.
 */
package com.hikvision.park.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class ActivityStoreManageFragment_ViewBinding implements Unbinder {
  private ActivityStoreManageFragment target;

  private View scanActivityCodeView;

  private View enterManuallyView;

  private View consumedActivityCodeView;

  @UiThread
  public ActivityStoreManageFragment_ViewBinding(final ActivityStoreManageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so the layout
    // ids and the handler's ids must stay in step.
    view = Utils.findRequiredView(source, R.id.scan_activity_code_tv, "method 'onViewClicked'");
    scanActivityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_manually_btn, "method 'onViewClicked'");
    enterManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.consumed_activity_code_btn, "method 'onViewClicked'");
    consumedActivityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scanActivityCodeView.setOnClickListener(null);
    scanActivityCodeView = null;
    enterManuallyView.setOnClickListener(null);
    enterManuallyView = null;
    consumedActivityCodeView.setOnClickListener(null);
    consumedActivityCodeView = null;
  }
}
