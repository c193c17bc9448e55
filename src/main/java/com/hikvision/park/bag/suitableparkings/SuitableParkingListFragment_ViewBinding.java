/*
 * Binds and releases the fragment's RecyclerView field for ButterKnife. The constructor looks the
 * view up in the inflated layout and stores it on the fragment; unbind clears both that field and
 * the link to the fragment.
 */
package com.hikvision.park.bag.suitableparkings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.park.ningguo.R;

public class SuitableParkingListFragment_ViewBinding implements Unbinder {
    private SuitableParkingListFragment target;

    @UiThread
    public SuitableParkingListFragment_ViewBinding(SuitableParkingListFragment target, View source) {
        this.target = target;

        // Throws an exception naming the field if the layout lacks this id or the view is not a
        // RecyclerView.
        target.mSuitableParkingListRv = Utils.findRequiredViewAsType(source, R.id.suitable_parking_list_rv, "field 'mSuitableParkingListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuitableParkingListFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuitableParkingListRv = null;
    }
}
