/*
 * Adapts a list to an AdapterView with one item layout. getView inflates a row only when no
 * recycled view is passed in and keeps a ViewHolder in that row's tag. It then hands the holder
 * and the item to the subclass's convert.
 */
package com.hikvision.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListAdapter for grids and lists of one item layout; subclasses fill each item in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Held by reference, not copied; edits to it show after notifyDataSetChanged.
     */
    private final List<T> data;
    private final int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Runs for new and recycled rows alike, so convert must set every view it uses.
        convert((ViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }
}
