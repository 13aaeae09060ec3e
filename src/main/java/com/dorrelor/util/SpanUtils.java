/*
 * append records where each new piece starts in one shared SpannableStringBuilder, and every style
 * call spans from that start to the current end, so a style must follow the append it belongs to.
 */
package com.dorrelor.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each style call styles the text of the latest append.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset where the latest append began; e.g. appending "ab" and then "cde" leaves it at 2, so
     * a style applied next covers 2 to 5.
     */
    private int start;

    public static SpanUtils with() {
        return new SpanUtils();
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils span(Object style) {
        // An empty piece has nothing to style.
        if (builder.length() > start) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards outside this span.
            builder.setSpan(style, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
