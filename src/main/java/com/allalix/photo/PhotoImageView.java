/*
 * ImageView that always lays out as a square, using its measured width for both sides.
 */
package com.allalix.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoImageView extends ImageView {
    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by the width after the normal measure, so a 300x200 result becomes
        // 300x300 whatever the image's shape.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
