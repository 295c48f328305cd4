/*
 * Collects text pieces into one SpannableStringBuilder and remembers where the latest piece
 * begins, so each style call covers exactly that piece. create() then hands the builder to the
 * view, and a static helper sizes one range of a plain string.
 */
package com.milara.bmfclubapp.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView piece by piece: each setter styles the piece appended last,
 * and create() puts the whole text into the view.
 */
public class SpanUtils {

    private final TextView view;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Offset where the last appended piece begins; before any append it is 0, so a style set then
     * covers the empty range 0..0.
     */
    private int start;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence piece) {
        start = text.length();
        text.append(piece);
        return this;
    }

    /**
     * Size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        return span(new AbsoluteSizeSpan(size));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpannableStringBuilder create() {
        view.setText(text);
        return text;
    }

    private SpanUtils span(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto text appended after it, so each
        // style stays on its own piece.
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public static SpannableStringBuilder applyAbsoluteSize(String text, int start, int end, int size ) {

        // Clamps end so a range past the text, such as 0..10 on "abc", becomes 0..3 rather than
        // making setSpan throw.
        if (end > text.length()) {
            end = text.length();
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
