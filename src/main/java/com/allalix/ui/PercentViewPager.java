/*
 * A ViewPager that sizes one side from the other by a ratio read from XML attributes or set by the
 * setters. onMeasure turns the dependent side into an EXACTLY spec before the base class measures
 * its pages, and a ratio of 0 leaves the specs untouched.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PercentViewPager extends ViewPager {

    private static final int STANDARD_WIDTH = 0;
    private static final int STANDARD_HEIGHT = 1;

    /**
     * STANDARD_WIDTH derives the height; STANDARD_HEIGHT derives the width; any other value
     * disables the resizing.
     */
    private int standard = STANDARD_WIDTH;
    private float ratio = 0f;

    public PercentViewPager(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PercentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // No default style is passed, so values come only from attrs and the theme.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.PercentViewPager);
        ratio = ta.getFloat(R.styleable.PercentViewPager_ratio, 0f);
        standard = ta.getInt(R.styleable.PercentViewPager_standard, STANDARD_WIDTH);
        ta.recycle();
    }

    /**
     * No layout is requested; the new value applies at the next measure.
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
                // Example: a width of 900 with ratio 3 gives an exact height of 300, with
                // fractions truncated.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
            } else if (standard == STANDARD_HEIGHT) {
                // Example: a height of 400 with ratio 2.5 gives an exact width of 1000.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * ratio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
