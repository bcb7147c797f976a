/*
 * Sets up a single-line marquee that repeats without end; scrolling starts once startScroll marks
 * the view selected.
 */
package com.allalix.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Single-line text that scrolls horizontally once startScroll is called.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    public void setMarqueeText(CharSequence text) {
        setText(text);
    }

    public void startScroll() {
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
