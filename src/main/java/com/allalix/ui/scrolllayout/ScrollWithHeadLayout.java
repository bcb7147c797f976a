package com.allalix.ui.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a ScrollableLayout under a head (title bar) drawn over it: at rest the header's top space
 * lies under the head, and scrolled out the header keeps the head's height under it.
 */
public class ScrollWithHeadLayout extends FrameLayout {

    public ScrollWithHeadLayout(Context context) {
        this(context, null);
    }

    public ScrollWithHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** headHeight of the scrollable header stays under the head when scrolled out. */
    public void bindHead(ScrollableLayout scrollableLayout, final View head, int headHeight) {
        scrollableLayout.setExtraHeight(headHeight);
    }
}
