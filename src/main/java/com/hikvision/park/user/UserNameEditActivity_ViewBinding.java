/*
 * Binds the nickname field and sends clicks on the cancel and done buttons to the activity's
 * onViewClicked through debouncing listeners. Both buttons are kept so unbind can remove those
 * listeners. unbind clears the field, the listeners and its own reference to the activity, and
 * throws if it is called a second time.
 */
package com.hikvision.park.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hikvision.common.widget.AdvancedEditText;
import com.hikvision.park.ningguo.R;

public class UserNameEditActivity_ViewBinding implements Unbinder {
  private UserNameEditActivity target;

  private View cancelButton;

  private View doneButton;

  @UiThread
  public UserNameEditActivity_ViewBinding(
      final UserNameEditActivity target, View source) {
    this.target = target;

    // Fails with an error that names mNickNameEt when the view is missing or is not an
    // AdvancedEditText.
    target.mNickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'mNickNameEt'", AdvancedEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv_btn, "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_tv_btn, "method 'onViewClicked'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNameEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickNameEt = null;

    // Removing the listener first stops the button from holding the anonymous listener and,
    // through it, the activity.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
  }
}
