/*
 * Keeps the weighted length of the field's text at most max, counting a char below 128 as 1 and
 * any other as 2, by cutting inserted text short.
 */
package com.allalix.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits input to a number of characters, counting a non-ASCII (Chinese) character as two.
 */
public class LimitCharLengthFilter implements InputFilter {
    private final int max;

    public LimitCharLengthFilter(int max) {
        this.max = max;
    }

    private static int length(CharSequence s, int start, int end) {
        int n = 0;
        for (int i = start; i < end; i++) {
            n += s.charAt(i) < 128 ? 1 : 2;
        }
        return n;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Weight of the text that stays, that is, everything outside the replaced range dstart to
        // dend.
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int i = start;
        // Takes source chars while they fit, e.g. max 5 with 3 kept and source "ab中" accepts "ab"
        // (total 5) and stops before 中, which weighs 2.
        while (i < end && kept + length(source, i, i + 1) <= max) {
            kept += length(source, i, i + 1);
            i++;
        }
        // Null tells the framework to accept the whole source; otherwise the fitting prefix is
        // inserted instead.
        return i == end ? null : source.subSequence(start, i);
    }
}
