/*
 * A NestedScrollView that can cap its own height, with the cap read from the maxHeight XML
 * attribute or set in code. When the cap is positive, onMeasure replaces the parent's height
 * constraint with an AT_MOST limit of that size, so short content wraps and taller content scrolls
 * inside the cap.
 */
package com.allalix.fudao.appointment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.allalix.fudao.appointment.R;

/**
 * Description:限制最大高度的 NestedScrollView
 *
 */
public class MaxHeightScrollView extends NestedScrollView {

    /**
     * Cap in pixels. A value of zero or less means no cap, and that is the default.
     */
    private int maxHeight;

    /**
     * This constructor does not read XML attributes, so there is no cap until setMaxHeight is
     * called.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // getLayoutDimension can also return the negative match_parent and wrap_content constants,
        // and those disable the cap. If the attribute is absent, the current value (0) is kept.
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, maxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with maxHeight 300 and 800px of content, the view measures at most 300px
        // tall and scrolls the rest. The parent's own height spec is ignored rather than combined
        // with the cap.
        super.onMeasure(widthMeasureSpec, maxHeight > 0
                        ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                        : heightMeasureSpec);
    }

    /**
     * No new layout is requested here, so the new cap applies only at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
