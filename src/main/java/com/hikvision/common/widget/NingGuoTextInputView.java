/*
 * Builds a form row in code: a label at least 6 ems wide, then an AdvancedEditText taking the rest
 * of the width. The standard android attributes read in the constructor set both views. The
 * getters return the typed text trimmed or without spaces. The setters switch the field to phone
 * input or append input filters.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A form row: the label (android:text) and a field (android:hint, android:inputType,
 * android:enabled as given).
 */
public class NingGuoTextInputView extends LinearLayout {

    /**
     * The indices 0 to 3 read below follow this order: enabled, text, hint, inputType.
     */
    private static final int[] ATTRS = {android.R.attr.enabled, android.R.attr.text,
            android.R.attr.hint, android.R.attr.inputType};

    private final AdvancedEditText input;

    public NingGuoTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        TextView label = new TextView(context);
        label.setText(a.getText(1));
        label.setMinEms(6);
        addView(label);
        input = new AdvancedEditText(context, null);
        input.setHint(a.getText(2));
        // Without an inputType attribute the field takes plain text.
        input.setInputType(a.getInt(3, InputType.TYPE_CLASS_TEXT));
        input.setEnabled(a.getBoolean(0, true));
        // Width 0 with weight 1 gives the field all the width left after the label.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        a.recycle();
    }

    public String getEditInputText() {
        return input.getText().toString().trim();
    }

    /** The phone number without the spaces it may be typed with. */
    public String getEditPhoneInputText() {
        // Typing "12 34" gives "1234"; unlike getEditInputText, inner spaces go too.
        return input.getText().toString().replace(" ", "");
    }

    public void setContentText(String text) {
        input.setText(text);
    }

    /** Makes this a phone field; the watcher, if any, hears its changes. */
    public void setOnInputPhoneTextChangedListener(TextWatcher watcher) {
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        if (watcher != null) {
            input.addTextChangedListener(watcher);
        }
    }

    public void setInputLowerToUpper() {
        addFilter(new InputFilter.AllCaps());
    }

    public void setOnlyInputCharOrNum() {
        // Each inserted piece is returned without characters outside A-Z, a-z and 0-9, so pasting
        // "a-1 b" inserts "a1b".
        addFilter((source, start, end, dest, dstart, dend) ->
                source.subSequence(start, end).toString().replaceAll("[^A-Za-z0-9]", ""));
    }

    private void addFilter(InputFilter filter) {
        // Copying into an array one longer keeps the filters already set, so upper-casing and this
        // filter can both apply.
        InputFilter[] filters = Arrays.copyOf(input.getFilters(), input.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        input.setFilters(filters);
    }
}
