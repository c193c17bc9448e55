/*
 * Binds ManualInputFragment's code field and verify button to its fields and sends debounced
 * verify clicks to onViewClicked, which takes no arguments. unbind clears the fields and the
 * listener and may run only once, throwing if target is already null.
 */
package com.hikvision.park.store;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.common.widget.AdvancedEditText;
import com.hikvision.park.ningguo.R;

public class ManualInputFragment_ViewBinding implements Unbinder {
  private ManualInputFragment target;

  private View verificationBtnView;

  @UiThread
  public ManualInputFragment_ViewBinding(final ManualInputFragment target, View source) {
    this.target = target;

    View view;
    target.mActivityCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_code_et, "field 'mActivityCodeEt'", AdvancedEditText.class);
    // The button is looked up once and used both for the field, after a cast to Button, and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.verification_btn, "field 'mVerificationBtn' and method 'onViewClicked'");
    target.mVerificationBtn = Utils.castView(view, R.id.verification_btn, "field 'mVerificationBtn'", Button.class);
    verificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    ManualInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityCodeEt = null;
    target.mVerificationBtn = null;

    verificationBtnView.setOnClickListener(null);
    verificationBtnView = null;
  }
}
