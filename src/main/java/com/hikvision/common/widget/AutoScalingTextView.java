/*
 * Keeps one line of text within the view's width by lowering its size in 1 px steps from the
 * layout size. setScalingText fits at once, and onSizeChanged fits again, which covers text set
 * before layout while the width is still 0.
 */
package com.hikvision.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that shrinks from its layout text size until it fits its width.
 */
public class AutoScalingTextView extends AppCompatTextView {

    private final float maxTextSize;

    public AutoScalingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here, so every fit starts from the layout size and shorter text regains the
        // full size.
        maxTextSize = getTextSize();
    }

    public void setScalingText(String text) {
        setText(text);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        float size = maxTextSize;
        getPaint().setTextSize(size);
        while (size > 1 && getPaint().measureText(getText().toString()) > available) {
            getPaint().setTextSize(--size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
