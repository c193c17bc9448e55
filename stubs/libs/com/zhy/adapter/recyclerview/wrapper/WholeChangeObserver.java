// Part of the stand-in for com.zhy:base-rvadapter 3.0.x (the wrappers), which no registry serves.
package com.zhy.adapter.recyclerview.wrapper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes any change announced by a wrapped adapter on to its wrapper as a whole change, so a
 * notify on the inner adapter reaches the RecyclerView (the wrapper may add or drop rows).
 */
class WholeChangeObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter<?> wrapper;

    WholeChangeObserver(RecyclerView.Adapter<?> wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        wrapper.notifyDataSetChanged();
    }
}
