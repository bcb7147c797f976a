/*
 * Records for each pushed span the text length at that moment on a stack; popSpan applies the top
 * span from that position to the current end, so spans nest last in, first out.
 */
package com.allalix.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: spans pushed with pushSpan cover the text appended until the matching popSpan.
 */
public class Truss {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Object[]> stack = new ArrayDeque<>();

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public Truss pushSpan(Object span) {
        stack.push(new Object[]{span, builder.length()});
        return this;
    }

    public Truss popSpan() {
        // Throws NoSuchElementException when no span is open.
        Object[] span = stack.pop();
        // e.g. pushed at length 3, then "abc" appended, the span covers 3 to 6; exclusive ends
        // keep text inserted at either edge outside it.
        builder.setSpan(span[0], (Integer) span[1], builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // Closes every span still open so each covers the text to the end.
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
    }
}
