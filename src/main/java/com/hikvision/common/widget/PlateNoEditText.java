package com.hikvision.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * The field a plate number is typed into: letters come out in capitals, as on a plate.
 */
public class PlateNoEditText extends AdvancedEditText {

    public PlateNoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }
}
