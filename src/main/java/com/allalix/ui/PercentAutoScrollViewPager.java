/*
 * An AutoScrollViewPager that derives one side from the other by a fixed ratio read from XML
 * attributes or set by the setters. onMeasure rewrites the dependent measure spec to EXACTLY
 * before the base class measures. A ratio of 0 leaves measuring unchanged.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class PercentAutoScrollViewPager extends AutoScrollViewPager {

    /**
     * Select which side is the base; any other standard value disables the resizing.
     */
    private static final int STANDARD_WIDTH = 0;
    private static final int STANDARD_HEIGHT = 1;

    private int standard = STANDARD_WIDTH;
    /**
     * Width divided by height; 0 turns the resizing off.
     */
    private float ratio = 0f;

    public PercentAutoScrollViewPager(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PercentAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // No default style is passed, so values come only from attrs and the theme.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.PercentAutoScrollViewPager);
        ratio = ta.getFloat(R.styleable.PercentAutoScrollViewPager_ratio, 0f);
        standard = ta.getInt(R.styleable.PercentAutoScrollViewPager_standard, STANDARD_WIDTH);
        ta.recycle();
    }

    /**
     * No layout is requested here; the new ratio applies at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0) {
            //以宽度为基准时依据宽度来设置高度，以高度为基准时依据高度来设置宽度
            if (standard == STANDARD_WIDTH) {
                // Height = width / ratio, truncated: a width of 1080 with ratio 2 gives an exact
                // height of 540. The width size is used whatever the width mode is.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
            } else if (standard == STANDARD_HEIGHT) {
                // Width = height * ratio, truncated: a height of 300 with ratio 1.5 gives an exact
                // width of 450.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
