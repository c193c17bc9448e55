/*
 * Finds the tab layout and the list view in the fragment's inflated view and stores them in its
 * fields, and unbind sets both back to null. Each lookup fails with an error naming the field if
 * the id is missing or the type differs. A second unbind throws because the target reference is
 * already cleared.
 */
package com.hikvision.park.user.activitycode.activitycodelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hikvision.park.ningguo.R;

public class ActivityCodeListFragment_ViewBinding implements Unbinder {
  private ActivityCodeListFragment target;

  @UiThread
  public ActivityCodeListFragment_ViewBinding(final ActivityCodeListFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mActivityCodeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_code_list_recycler_view, "field 'mActivityCodeListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCodeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mActivityCodeListRecyclerView = null;
  }
}
