/*
 * Drives a RecyclerView from a list the caller passes in and keeps changing. getItemCount and
 * getItemViewType choose between one placeholder row and the data rows. onCreateViewHolder wires
 * row clicks to the listeners, and onBindViewHolder hands each item to convert and, on the last
 * row, can start the next-page request. The loading flag is shared between these: after each page
 * the caller must call loadMoreComplete or loadMoreEnd, or no further page is ever asked for.
 */
package com.hikvision.park.common.compat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.park.common.compat.adapter.base.ViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter whose rows share one layout, bound in convert. Row clicks go to the
 * OnItemClickListener, clicks on the children a row registers with ViewHolder.addOnClickListener
 * to the OnItemChildClickListener. While the list is empty an empty view set with setEmptyView
 * stands in its rows; with load-more enabled, binding the last row asks the load-more listener for
 * the next page, once, until loadMoreComplete (ask again later) or loadMoreEnd (no more pages).
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * A view type no data row uses (those are all 0), so the placeholder's holder is told apart
     * from the others.
     */
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final int layoutId;

    private final List<T> data;

    private OnItemClickListener onItemClickListener;

    private OnItemChildClickListener onItemChildClickListener;

    private View emptyView;

    private boolean loadMoreEnabled;

    private boolean loading;

    private boolean loadMoreEnded;

    private RequestLoadMoreListener loadMoreListener;

    private RecyclerView recyclerView;

    public CommonAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * The placeholder shows only when an empty view was set and the list is empty. With no empty
     * view, an empty list simply has zero rows.
     */
    private boolean isEmpty() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return new ViewHolder(emptyView, this);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(itemView, this);
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not when the holder is created, because the
                // holder is reused for other rows. It can be NO_POSITION (-1) while the row is
                // being removed.
                onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        // Returns false when no listener is set, so the long click is not consumed.
        itemView.setOnLongClickListener(v -> onItemClickListener != null
                && onItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder row has no item to pass to convert.
        if (isEmpty()) {
            return;
        }
        convert(holder, data.get(position), position);
        // For example, with 20 items, binding position 19 posts the request when load-more is
        // enabled, a listener and RecyclerView were set, and no request is pending or ended. Any
        // rebind of 19 after that is ignored until loadMoreComplete clears loading.
        if (position == data.size() - 1 && loadMoreEnabled && loadMoreListener != null && !loading
                && !loadMoreEnded) {
            loading = true;
            // asked after this layout pass, as the listener changes the list
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    @Override
    public int getItemCount() {
        // One row for the placeholder, otherwise one per item.
        return isEmpty() ? 1 : data.size();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        // Nothing here clears loadMoreEnded, so after this call the adapter asks for no further
        // page.
        loading = false;
        loadMoreEnded = true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(CommonAdapter<?> adapter, View view, int position);
    }
}
