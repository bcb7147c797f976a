/*
 * Abstract chart marker that shows text chosen by a subclass inside a filled rounded box, with a
 * small downward triangle pointing at the highlighted point. refreshContent writes formatEntry's
 * text into the layout's text view before the base class sizes the view. getOffset places the box
 * centered above the point and raised by offsetY. The draw method paints the triangle and the box
 * with one shared paint, then draws the inflated layout on top of them.
 */
package com.allalix.exam.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.allalix.exam.R;
import com.allalix.utils.CommonUtils;

/**
 * Description: 自定义marker view 样式
 */

public abstract class AnalysisMarkerView extends MarkerView {
    /**
     * The paint and the three dp-converted sizes are set once in initPaint and shared by the
     * triangle and the box in draw.
     */
    Paint paint;
    float radius;
    float arrowWidth;
    float offsetY;

    public AnalysisMarkerView(Context context, Chart chart) {
        super(context, R.layout.custom_marker_view);
        contentView = findViewById(R.id.tv_content);
        setChartView(chart);
        initPaint();
    }

    /**
     * Assigned in the constructor before setChartView, so it is ready before any refreshContent
     * call.
     */
    TextView contentView;

    public abstract String formatEntry(Entry e);

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.c13_a70));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        radius = CommonUtils.dpToPx(3f);
        arrowWidth = CommonUtils.dpToPx(10f);
        offsetY = CommonUtils.dpToPx(5f);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        contentView.setText(formatEntry(e));
        // The text is set first because the base refreshContent measures and lays out the view, so
        // the marker's size then matches the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally and puts its bottom offsetY above the point. For
        // example, with a width of 100 and a height of 40 the offset is (-50, -40 - offsetY). The
        // integer division rounds an odd width down.
        return new MPPointF(-(getWidth() / 2), -getHeight() - offsetY);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The base class may shift this offset so that the marker stays inside the chart.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        Path path = new Path();
        // With an unshifted offset, y works out to posY, so the triangle's tip sits on the
        // highlighted point and its base lies offsetY plus half a pixel above it.
        float y = posY + offset.y + getHeight() + offsetY;
        path.moveTo(posX, y);
        path.lineTo(posX + arrowWidth / 2, y - offsetY - 0.5f);
        path.lineTo(posX - arrowWidth / 2, y - offsetY - 0.5f);
        path.close();
        canvas.drawPath(path, paint);
        // The box's bottom edge is at y - offsetY, half a pixel below the triangle's base, so the
        // two shapes overlap.
        RectF rect = new RectF(posX + offset.x, y - offsetY - getHeight(), posX + offset.x + getWidth(), y - offsetY);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        // The layout content is drawn at the translated origin, and restoreToCount then undoes the
        // translation for the rest of the chart.
        draw(canvas);
        canvas.restoreToCount(saveId);

    }
}
