/*
 * A RelativeLayout whose measured height never exceeds a pixel cap. The cap defaults to 216 dp and
 * can be changed in dp through setMaxHeight. onMeasure applies the cap twice: once to the height
 * spec handed to the children, and again to the height measured afterwards.
 */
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
     * Instance initializers run after the super constructor returns, so getResources() is
     * available here. The dp value is converted for the screen density and truncated by the int
     * cast; for example, 216 dp at density 2.0 gives 432 px.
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
        // Children are measured with the parent's height spec capped at the maximum, so they lay
        // out within the final height.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // UNSPECIFIED is replaced because it sets no limit. A spec larger than the cap keeps
        // EXACTLY, and anything else becomes AT_MOST the cap. For example, with a 432 px cap,
        // AT_MOST 1000 becomes AT_MOST 432 and EXACTLY 900 becomes EXACTLY 432.
        if (heightMode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > maxHeightPx) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // RelativeLayout can still measure taller than the spec it was given, so the height is
        // clamped again while the measured width is kept.
        if (getMeasuredHeight() > maxHeightPx) {
            setMeasuredDimension(getMeasuredWidth(), maxHeightPx);
        }
    }

    /**
     * 设置最大高度（最大高度以dp为单位）
     * @param maxHeight
     */
    public void setMaxHeight(float maxHeight) {
        // Nothing here requests a new layout, so the new cap is applied on the next measure pass.
        maxHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeight, getResources().getDisplayMetrics());
    }
}
