/*
 * Binds the user info edit screen's views to the activity's fields and routes clicks on seven row
 * layouts to one handler, then undoes both. The constructor looks up six display views by id and
 * casts them to their field types. It then takes each of the seven layouts, keeps it in a field
 * and gives it a debouncing listener that calls target.onViewClicked with the clicked view. unbind
 * must come after the constructor and only once; it clears the fields and listeners that the
 * constructor set.
 */
package com.hikvision.park.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hikvision.park.ningguo.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws instead of clearing the fields
   * again.
   */
  private UserInfoEditActivity target;

  /**
   * Each clickable layout is kept in a field like this one so unbind can remove the listener set
   * on it.
   */
  private View avatarLayout;

  private View nickNameLayout;

  private View genderLayout;

  private View ageLayout;

  private View phoneLayout;

  private View authBindingLayout;

  private View passwordLayout;

  @UiThread
  public UserInfoEditActivity_ViewBinding(
      final UserInfoEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is missing from
    // source or the view has another type; the quoted text is used only in that message.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", SimpleDraweeView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'mNickNameTv'", TextView.class);
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'mGenderTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPasswordTv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'mPasswordTv'", TextView.class);
    View view;
    // All seven layouts share onViewClicked, so the handler has to tell the rows apart from the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "method 'onViewClicked'");
    avatarLayout = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a fast double tap on a row runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_layout, "method 'onViewClicked'");
    nickNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_layout, "method 'onViewClicked'");
    genderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_layout, "method 'onViewClicked'");
    ageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onViewClicked'");
    phoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_binding_layout, "method 'onViewClicked'");
    authBindingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_layout, "method 'onViewClicked'");
    passwordLayout = view;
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
    UserInfoEditActivity target = this.target;
    // A second call, or a call after a failed construction, ends here with an exception rather
    // than a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder keeps no reference to the activity afterwards.
    this.target = null;

    target.mAvatarView = null;
    target.mNickNameTv = null;
    target.mGenderTv = null;
    target.mAgeTv = null;
    target.mPhoneTv = null;
    target.mPasswordTv = null;

    // The listener is removed before the field is dropped; otherwise the view would keep an
    // anonymous listener that still holds target.
    avatarLayout.setOnClickListener(null);
    avatarLayout = null;
    nickNameLayout.setOnClickListener(null);
    nickNameLayout = null;
    genderLayout.setOnClickListener(null);
    genderLayout = null;
    ageLayout.setOnClickListener(null);
    ageLayout = null;
    phoneLayout.setOnClickListener(null);
    phoneLayout = null;
    authBindingLayout.setOnClickListener(null);
    authBindingLayout = null;
    passwordLayout.setOnClickListener(null);
    passwordLayout = null;
  }
}
