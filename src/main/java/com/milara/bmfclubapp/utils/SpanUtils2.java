package com.milara.bmfclubapp.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class SpanUtils2 {

    /**
     * Only end is clamped to the text length; a negative or too-large start, or start after end,
     * still makes setSpan throw.
     */
    public static SpannableStringBuilder applyAbsoluteSize(String text, int start, int end, int size ) {

        if (end > text.length()) {
            end = text.length();
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
