/*
 * A RecyclerView whose measured height is capped by maxHeight, read from XML or set in code. When
 * maxHeight is positive, onMeasure replaces the parent's height spec with an AT_MOST spec of that
 * size.
 */
package com.allalix.hfs.fudao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.allalix.afd.widget.R;

/**
 * 动态修改RecyclerView高度
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;


    /**
     * Attributes are not read here, so maxHeight stays 0 and no cap applies until setMaxHeight is
     * called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attr){
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent or wrap_content, which are negative and so
        // leave the height uncapped.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is discarded entirely. With maxHeight 300, the list may measure
        // up to 300px even if the parent offered less.
        super.onMeasure(widthSpec, maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * No layout is requested; the new cap applies at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
