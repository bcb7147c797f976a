/*
 * A chart marker image whose drawing offset places the image's centre on the highlighted point.
 * The offset is worked out on first use and then cached. When the marker has no size set, the
 * drawable's intrinsic size is used instead.
 */
package com.allalix.hfs.raise.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;

public class ScoreMarkerView extends MarkerImage {

    private MPPointF offset;

    /**
     * A separate copy of the marker drawable, used only to read its intrinsic width and height.
     */
    private Drawable drawable;

    public ScoreMarkerView(Context context, int drawableResourceId) {
        super(context, drawableResourceId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.drawable = context.getResources().getDrawable(drawableResourceId, null);
        } else {
            this.drawable = context.getResources().getDrawable(drawableResourceId);
        }
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        if (offset == null) {
            float width = getSize().width;
            float height = getSize().height;
            if(width == 0 && drawable!=null){
                width = (float) drawable.getIntrinsicWidth();
            }
            if(height == 0 && drawable!=null){
                height = (float) drawable.getIntrinsicHeight();
            }
            setSize(new FSize(width,height));
            // Example: a 40x20 image gives an offset of (-20, -10), which centres it on the point;
            // posX and posY do not change the result.
            offset = new MPPointF(-(width /2), -height/2);
        }
        return this.offset;
    }
}
