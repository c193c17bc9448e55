package com.hikvision.park.common.compat.adapter.base;

import android.view.View;

import com.hikvision.park.common.compat.adapter.CommonAdapter;

/**
 * The zhy holder's setters (getView, setVisible, ...) plus child clicks reported to the adapter.
 */
public class ViewHolder extends com.zhy.adapter.recyclerview.base.ViewHolder {

    private final CommonAdapter<?> adapter;

    public ViewHolder(View itemView, CommonAdapter<?> adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    /** A click on this child goes to the adapter's OnItemChildClickListener with the row's position. */
    public ViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (adapter.getOnItemChildClickListener() != null) {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getAdapterPosition());
            }
        });
        return this;
    }
}
