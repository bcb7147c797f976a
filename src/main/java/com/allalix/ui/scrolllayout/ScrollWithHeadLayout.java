package com.allalix.ui.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a ScrollableLayout under a head (title bar) that fades in while the scrollable header
 * moves out, and is fully shown once the header has scrolled away.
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
        head.setAlpha(0f);
        scrollableLayout.setOnScrollListener((currentY, maxY) ->
                head.setAlpha(maxY <= 0 ? 1f : Math.min(1f, (float) currentY / maxY)));
    }
}
