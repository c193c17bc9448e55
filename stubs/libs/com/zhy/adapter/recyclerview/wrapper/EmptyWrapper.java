// Stand-in for com.zhy:base-rvadapter 3.0.x (EmptyWrapper), which no registry serves.
package com.zhy.adapter.recyclerview.wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/** Shows the wrapped adapter's rows, or one empty view in their place while it has none. */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter inner;
    private View emptyView;
    private int emptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new WholeChangeObserver(this));
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEmptyView(int layoutId) {
        this.emptyLayoutId = layoutId;
    }

    private boolean isEmpty() {
        return (emptyView != null || emptyLayoutId != 0) && inner.getItemCount() == 0;
    }

    /**
     * In a grid or staggered layout the empty row takes a single span here, whereas the library's
     * EmptyWrapper stretches it across the full width.
     */
    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != ITEM_TYPE_EMPTY) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        View view = emptyView != null ? emptyView
                : LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : inner.getItemCount();
    }
}
