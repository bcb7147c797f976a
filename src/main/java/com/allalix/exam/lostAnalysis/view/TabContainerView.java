/*
 * ViewGroup that lays its children out as a fixed-column grid of equal cells. Attributes or
 * setters give the column count, the gaps and a fixed child height. onMeasure derives the
 * container height from the number of rows and each cell's width from the available width, and
 * onLayout places children row by row in index order using those measured sizes. The gap setters
 * take dp values and every setter requests a new layout.
 */
package com.allalix.exam.lostAnalysis.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.R;

public class TabContainerView extends ViewGroup {

    private int columnCount;
    private float rowSpace;
    private float columnSpace;
    private float childHeight;

    public TabContainerView(Context context) {
        this(context, null);
    }

    public TabContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabContainerView);
        if (typedArray.length() > 0) {
            // XML defaults are 2 columns, 10dp column and row gaps and a 100dp child height;
            // getDimension returns pixels, so these fields hold px.
            columnCount = typedArray.getInt(R.styleable.TabContainerView_column, 2);
            columnSpace = typedArray.getDimension(R.styleable.TabContainerView_column_space, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            rowSpace = typedArray.getDimension(R.styleable.TabContainerView_row_space, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            childHeight = typedArray.getDimension(R.styleable.TabContainerView_child_height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        }
        // A TypedArray must be recycled once read so the shared array can be reused.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a default size first; with no children measureGrid returns early
        // and that size stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureGrid(widthMeasureSpec, heightMeasureSpec);

    }

    private void measureGrid(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();
        if (childCount <= 0) return;
        // The width is taken from the spec size whatever its mode, so the grid takes the full
        // width offered by the parent.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rows round up: 5 children in 2 columns give ceil(2.5) = 3 rows, so the height is padding
        // plus 3 child heights plus 2 row gaps.
        int rowCount = (int) Math.ceil(childCount / (float) columnCount);
        int height = (int) (getPaddingTop() + getPaddingBottom() + rowCount * childHeight + (rowCount - 1) * rowSpace);
        setMeasuredDimension(width, height);
        // The width left after padding and gaps is split evenly: 1000px wide, no padding, a 30px
        // gap and 2 columns give (1000 - 30) / 2 = 485px per child.
        int childWidth = (int) ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (columnCount - 1) * columnSpace) / columnCount);
        for (int i = 0; i < childCount; i++) {
            // Because the requested size is non-negative, getChildMeasureSpec returns an EXACTLY
            // spec of that size, so each child is forced to the cell size.
            getChildAt(i).measure(getChildMeasureSpec(MeasureSpec.EXACTLY, 0, childWidth), getChildMeasureSpec(MeasureSpec.EXACTLY, 0, (int) childHeight));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int childCount = getChildCount();
        if (childCount <= 0) return;
        for (int i = 0; i < childCount; i++) {
            // Children fill rows left to right: index 3 in 2 columns lands at column 1, row 1,
            // offset by one child width plus one column gap from the left padding.
            int columnIndx = i % columnCount;
            int rowIndex = (int) Math.floor(i / (double) columnCount);
            View child = getChildAt(i);
            int leftM = (int) (getPaddingLeft() + child.getMeasuredWidth() * columnIndx + columnSpace * columnIndx);
            int topM = (int) (getPaddingTop() + child.getMeasuredHeight() * rowIndex + rowSpace * rowIndex);
            child.layout(leftM, topM, leftM + child.getMeasuredWidth(), topM + child.getMeasuredHeight());
        }
    }

    /**
     * The new count takes effect on the measure pass that requestLayout triggers.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        requestLayout();
    }

    /**
     * Unlike the XML attribute, the argument is in dp and is converted to px here.
     */
    public void setRowSpace(int rowSpace) {
        this.rowSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rowSpace, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setColumnSpace(int columnSpace) {
        this.columnSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnSpace, getResources().getDisplayMetrics());
        requestLayout();
    }
}
