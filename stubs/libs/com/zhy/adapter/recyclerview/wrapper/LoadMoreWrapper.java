// Stand-in for com.zhy:base-rvadapter 3.0.x (LoadMoreWrapper), which no registry serves.
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Adds a footer row after the wrapped adapter's rows; each time the footer is bound (scrolled
 * into view) the listener is asked for more.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter inner;
    private View loadMoreView;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new WholeChangeObserver(this));
    }

    /**
     * Only a View can be set in this stub; the library also takes a layout id for the footer.
     */
    public LoadMoreWrapper setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
        return this;
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    private boolean isLoadMorePosition(int position) {
        return loadMoreView != null && position >= inner.getItemCount();
    }

    /**
     * In a grid or staggered layout the footer takes a single span here, whereas the library's
     * LoadMoreWrapper makes it span the full width.
     */
    @Override
    public int getItemViewType(int position) {
        return isLoadMorePosition(position) ? ITEM_TYPE_LOAD_MORE : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return new ViewHolder(loadMoreView);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isLoadMorePosition(position)) {
            inner.onBindViewHolder(holder, position);
        } else if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (loadMoreView != null ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
