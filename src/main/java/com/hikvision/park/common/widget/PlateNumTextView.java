package com.hikvision.park.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hikvision.park.common.util.PlateNoFormatter;

/**
 * A text view for a plate number: the plate set on it shows as PlateNoFormatter formats it.
 */
public class PlateNumTextView extends AppCompatTextView {

    public PlateNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : PlateNoFormatter.format(getResources(), text.toString()),
                type);
    }
}
