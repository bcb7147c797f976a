package com.allalix.hfs.knowledge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * @desc : 限定高度的RelativeLayout
 */

public class MaxHeightRelativeLayout extends RelativeLayout {
    /**
     * Default cap of 216dp, converted to pixels once at construction using this view's display
     * metrics.
     */
    private int maxHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 216, getResources().getDisplayMetrics());

    public MaxHeightRelativeLayout(Context context) {
        super(context);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the parent's spec first, then only the reported height is
        // clamped, so children may still lay out taller than the final height.
        if (getMeasuredHeight() > maxHeightPx) {
            setMeasuredDimension(getMeasuredWidth(), maxHeightPx);
        }
    }

    /**
     * 设置最大高度（最大高度以dp为单位）
     * @param maxHeight
     */
    public void setMaxHeight(float maxHeight) {
        // Takes effect on the next measure pass only; nothing here requests a new layout.
        maxHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeight, getResources().getDisplayMetrics());
    }
}
