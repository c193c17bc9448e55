/*
 * An AppCompatEditText with only the inflation constructor, which NingGuoTextInputView and
 * PlateNoEditText build on.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class AdvancedEditText extends AppCompatEditText {

    public AdvancedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
