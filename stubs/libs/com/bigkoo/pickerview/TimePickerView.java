// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView and its Builder),
// which no registry serves. Only the members the app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker shown as a Dialog. Its content is the builder's layout, which must hold a
 * ViewGroup tagged "timepicker": the picker fills it with one NumberPicker column for each field
 * setType enables (year, month, day, hour, minute, second), each limited to the range date.
 * returnData() hands the picked date to the OnTimeSelectListener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Calendar months count from 0; the month column shows them from 1. */
    private static final int[] SHOWN_OFFSET = {0, 1, 0, 0, 0, 0};

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[FIELDS.length];
    private Calendar current;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
        ViewGroup container = content.findViewWithTag("timepicker");
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                columns[i] = newColumn(context);
                container.addView(columns[i],
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (!builder.dialog) {
            // Not a centred dialog: a full-width panel at the bottom of the screen.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private NumberPicker newColumn(Context context) {
        NumberPicker column = new NumberPicker(context);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (builder.contentSize > 0) {
                column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, context.getResources().getDisplayMetrics()));
            }
            // NumberPicker takes no divider colour; a transparent one hides the dividers.
            if (builder.dividerColor != null && Color.alpha(builder.dividerColor) == 0) {
                column.setSelectionDividerHeight(0);
            }
        }
        column.setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged());
        return column;
    }

    /** Builds the date the columns show (a day past the new month's end becomes its last day). */
    private void onColumnChanged() {
        Calendar picked = (Calendar) current.clone();
        int day = picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (columns[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                picked.set(FIELDS[i], columns[i].getValue() - SHOWN_OFFSET[i]);
            }
        }
        if (columns[2] != null) {
            day = columns[2].getValue();
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setDate(picked);
    }

    /** Shows the given date, moved into the range date, and limits each column to what fits. */
    public void setDate(Calendar date) {
        current = (Calendar) date.clone();
        if (builder.startDate != null && current.before(builder.startDate)) {
            current.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && current.after(builder.endDate)) {
            current.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        // A column is bounded by the range date only while every column before it sits at the
        // range's first (or last) value; otherwise it runs over all its calendar values.
        boolean atStart = builder.startDate != null;
        boolean atEnd = builder.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? builder.startDate.get(field) : current.getActualMinimum(field);
            int max = atEnd ? builder.endDate.get(field) : current.getActualMaximum(field);
            int value = current.get(field);
            atStart = atStart && value == builder.startDate.get(field);
            atEnd = atEnd && value == builder.endDate.get(field);
            NumberPicker column = columns[i];
            if (column != null) {
                // Set the wider bounds first so that no intermediate min exceeds max.
                column.setMinValue(Math.min(column.getMinValue(), min + SHOWN_OFFSET[i]));
                column.setMaxValue(Math.max(column.getMaxValue(), max + SHOWN_OFFSET[i]));
                column.setMinValue(min + SHOWN_OFFSET[i]);
                column.setMaxValue(max + SHOWN_OFFSET[i]);
                column.setValue(value + SHOWN_OFFSET[i]);
                // After the bounds: changing them may turn wrapping back on.
                column.setWrapSelectorWheel(builder.cyclic);
            }
        }
    }

    /** Hands the picked date to the listener. */
    public void returnData() {
        builder.timeSelectListener.onTimeSelect(current.getTime(), null);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnTimeSelectListener {
        /** v: the view the picker was opened from; this stand-in is opened from none (null). */
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private int contentSize;
        private Integer dividerColor;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** The date first shown. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The first and last date that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Which columns show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Text size of the columns, in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Whether a touch outside the picker closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** Whether the columns wrap around from their last value to their first. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** A centred dialog, or else a full-width panel at the bottom. */
        public Builder isDialog(boolean isDialog) {
            this.dialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
