package com.hikvision.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class SpanStringUtils {

    /** The text with the characters from start (inclusive) to end (exclusive) in the colour. */
    public static SpannableString getColorSpanStr(String text, @ColorInt int color, int start,
                                                  int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
