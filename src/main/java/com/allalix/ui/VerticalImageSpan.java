/*
 * Centres the drawable on the line's text; getSize widens the line's font metrics so a drawable
 * taller than the font fits, and adds margin as space after it. All three margin setters write the
 * same field.
 */
package com.allalix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span centred on the text line, with an optional space after it.
 */
public class VerticalImageSpan extends ImageSpan {
    private int margin;

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setRightMargin(int margin) {
        this.margin = margin;
    }

    public void setSpacing(int margin) {
        this.margin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int h = d.getBounds().height();
            // Splits the extra height evenly above and below, e.g. a 60 px drawable on a 40 px
            // font adds 10 each side; a shorter drawable leaves the font's metrics.
            fm.ascent = fm.top = pfm.ascent - Math.max(0, (h - fontHeight) / 2);
            fm.descent = fm.bottom = pfm.descent + Math.max(0, (h - fontHeight) / 2);
        }
        return d.getBounds().right + margin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Places the drawable's centre at the middle of the font's ascent and descent around
        // baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
