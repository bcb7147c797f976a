// Stand-in for MPAndroidChart's BarLineChartBase (not served by any registry): the axes, the visible x range and tap selection of bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Holds the visible x window as a stored lowest x, clamped to the data or custom axis bounds when
 * read. Drag, zoom, grid and offset settings are stored but never read, whereas MPAndroidChart
 * pans, scales and lays out by them.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private int maxVisibleValueCount = 100;
    private float minOffset = 15f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float lowestX = -Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    private float xMin() {
        return getXAxis().isAxisMinCustom() || mData == null ? getXAxis().getAxisMinimum() : mData.getXMin();
    }

    private float xMax() {
        return getXAxis().isAxisMaxCustom() || mData == null ? getXAxis().getAxisMaximum() : mData.getXMax();
    }

    private float visibleRange() {
        return Math.min(visibleXRangeMaximum, Math.max(0f, xMax() - xMin()));
    }

    public float getLowestVisibleX() {
        return Math.max(xMin(), Math.min(lowestX, xMax() - visibleRange()));
    }

    public void moveViewToX(float xValue) {
        lowestX = xValue;
        invalidate();
    }

    /**
     * Ignores yValue and axis and moves only along x, whereas MPAndroidChart centres on both
     * coordinates.
     */
    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        moveViewToX(xValue - visibleRange() / 2f);
    }

    /** Moves at once: this stand-in does not animate. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        centerViewTo(xValue, yValue, axis);
    }

    /** A tap selects the entry nearest to the tapped x within the visible range. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || mData == null || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && isHighlightPerTapEnabled()) {
            // Maps the tap over the whole view width, without the axis padding that
            // MPAndroidChart's transformer applies.
            float x = getLowestVisibleX() + event.getX() / getWidth() * visibleRange();
            int bestSet = -1;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IDataSet<?> set = mData.getDataSetByIndex(i);
                Entry e = set.getEntryForXValue(x);
                if (e != null && Math.abs(e.getX() - x) < bestDistance) {
                    bestDistance = Math.abs(e.getX() - x);
                    bestSet = i;
                }
            }
            highlightValue(x, bestSet);
            performClick();
        }
        return true;
    }
}
