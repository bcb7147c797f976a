// Stand-in for MPAndroidChart's MarkerImage (not served by any registry): a drawable shown over a selected value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerImage implements IMarker {
    private final Drawable drawable;
    private MPPointF offset = new MPPointF();
    private FSize size = new FSize();

    public MarkerImage(Context context, int drawableResourceId) {
        this.drawable = context.getResources().getDrawable(drawableResourceId, null);
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset == null ? new MPPointF() : offset;
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    public void setSize(FSize size) {
        this.size = size == null ? new FSize() : size;
    }

    public FSize getSize() {
        return size;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // Returns the offset unchanged, whereas MPAndroidChart's version moves it to keep the
        // image inside the chart.
        return getOffset();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (drawable == null) {
            return;
        }
        MPPointF o = getOffsetForDrawingAtPoint(posX, posY);
        float width = size.width == 0 ? drawable.getIntrinsicWidth() : size.width;
        float height = size.height == 0 ? drawable.getIntrinsicHeight() : size.height;
        int save = canvas.save();
        canvas.translate(posX + o.x, posY + o.y);
        // The bounds are left as set, where MPAndroidChart restores the drawable's earlier bounds
        // after drawing.
        drawable.setBounds(0, 0, (int) width, (int) height);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
