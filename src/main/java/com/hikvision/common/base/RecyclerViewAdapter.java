/*
 * Shows a list through a row layout without generated binding classes. Each row gets a RowBinding,
 * which stores the bound item and, when bindings execute, walks the row's view tree and reads by
 * reflection the property that each tagged view names. Clicks and long clicks on a row go to one
 * optional listener, together with the row's binding and its current position.
 */
package com.hikvision.common.base;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a list through a row layout bound to each item. There is no data-binding compiler here,
 * so a row names what it shows in its views' tags: a tag is a property of the item (cityName reads
 * getCityName() or isCityName()); a TextView shows it as text, a ProgressBar as progress, any view
 * is shown or hidden by a boolean; "status@names" shows the entry of the string array names at that
 * index. An Observable item rebinds its row when it changes.
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter.BindingHolder> {

    /**
     * Receives row clicks; the position comes from getAdapterPosition, so it can be
     * RecyclerView.NO_POSITION when the row's item was just removed.
     */
    public interface OnItemClickListener {

        void onItemClick(ViewDataBinding viewBinding, int position);

        void onLongItemClick(ViewDataBinding viewBinding, int position);
    }

    private final List<T> data;

    private final int layoutId;

    /**
     * Passed on to setVariable, though RowBinding keeps the value whatever the id.
     */
    private final int variableId;

    private OnItemClickListener itemClickListener;

    public RecyclerViewAdapter(List<T> data, int layoutId, int variableId) {
        this.data = data;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        BindingHolder holder = new BindingHolder(new RowBinding(row));
        // Reads itemClickListener at click time, so a listener set after rows exist still gets
        // their clicks.
        row.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.binding, holder.getAdapterPosition());
            }
        });
        row.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onLongItemClick(holder.binding, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even with no listener, so no plain click
            // follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // RowBinding stores the item and marks itself dirty; executePendingBindings then draws it
        // at once rather than on the next frame.
        holder.binding.setVariable(variableId, data.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {

        final RowBinding binding;

        BindingHolder(RowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class RowBinding extends ViewDataBinding {

        private Object item;

        private boolean dirty;

        RowBinding(View root) {
            // One local field slot, number 0, which setVariable uses to watch an Observable item.
            super((Object) null, root, 1);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            item = value;
            if (value instanceof Observable) {
                // Registering slot 0 drops the previous item's registration, so a recycled row
                // stops following its old item.
                updateRegistration(0, (Observable) value);
            }
            invalidateAll();
            return true;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Returning true tells ViewDataBinding the change matters, so it schedules a rebind.
            dirty = true;
            return true;
        }

        @Override
        public void invalidateAll() {
            dirty = true;
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty;
        }

        @Override
        protected void executeBindings() {
            // Cleared before binding, so a change raised during bind marks the row dirty again.
            dirty = false;
            bind(getRoot());
        }

        /**
         * Walks depth-first over the row, root included; every String tag is taken as a property
         * name.
         */
        private void bind(View view) {
            if (view.getTag() instanceof String) {
                // For example, "status@names" splits into property status and array names; a tag
                // without @ gives one part.
                show(view, ((String) view.getTag()).split("@"));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    bind(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        /**
         * Any tagged view that is neither shown by a boolean nor a ProgressBar must be a TextView,
         * or the cast fails; a null value shows as empty text.
         */
        private void show(View view, String[] tag) {
            Object value = read(tag[0]);
            Resources res = view.getResources();
            // Booleans take precedence over view type: true shows the view, and false sets GONE so
            // the view takes no space.
            if (value instanceof Boolean) {
                view.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
            } else if (view instanceof ProgressBar) {
                ((ProgressBar) view).setProgress((Integer) value);
            } else if (tag.length > 1) {
                // The array is looked up by name at run time; with status 2 the text is the
                // array's third entry.
                String[] names = res.getStringArray(res.getIdentifier(tag[1], "array",
                        view.getContext().getPackageName()));
                ((TextView) view).setText(names[(Integer) value]);
            } else {
                ((TextView) view).setText(value == null ? "" : String.valueOf(value));
            }
        }

        private Object read(String property) {
            // cityName becomes CityName, and getCityName is tried before isCityName.
            String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
            for (String prefix : new String[]{"get", "is"}) {
                try {
                    return item.getClass().getMethod(prefix + name).invoke(item);
                } catch (ReflectiveOperationException ignored) {
                    // try the other getter form
                }
            }
            // Reached only when neither getter exists or both fail to invoke.
            throw new IllegalArgumentException("no property " + property);
        }
    }
}
