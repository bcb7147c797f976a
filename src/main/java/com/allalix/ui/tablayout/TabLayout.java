/*
 * Adds a custom selected-tab indicator to the support library's tab layout. setIndicatorWidth
 * stores the width, takes the colour from the selected tab text and hides the built-in indicator;
 * dispatchDraw then paints the bar over the tabs once they are drawn.
 */
package com.allalix.ui.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The support library's tab layout under the project's name; setIndicatorWidth draws the
 * selected-tab indicator at a fixed width, centred under the tab.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorWidth;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        // Falls back to opaque black when there are no text colours or no colour for the selected
        // state.
        indicatorPaint.setColor(getTabTextColors() == null ? 0xFF000000
                : getTabTextColors().getColorForState(SELECTED_STATE_SET, 0xFF000000));
        setSelectedTabIndicatorHeight(0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorWidth <= 0 || getSelectedTabPosition() < 0 || getChildCount() == 0) return;
        // The first child is the strip holding the tab views; the selected position picks the tab
        // to mark.
        View tab = ((ViewGroup) getChildAt(0)).getChildAt(getSelectedTabPosition());
        if (tab == null) return;
        float centre = tab.getLeft() + tab.getWidth() / 2f;
        float height = getResources().getDisplayMetrics().density * 3;
        // A 3dp bar on the bottom edge, centred on the tab: width 20px under a tab at 100 with
        // width 80 spans 130 to 150.
        canvas.drawRect(centre - indicatorWidth / 2f, getHeight() - height, centre + indicatorWidth / 2f, getHeight(), indicatorPaint);
    }
}
