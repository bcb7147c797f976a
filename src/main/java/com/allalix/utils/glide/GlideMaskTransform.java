package com.allalix.utils.glide;

import android.support.annotation.ColorInt;
import android.widget.ImageView;

/** The colour veil of com.allalix.fudao.glide.transform, made for the image view it loads into. */
public class GlideMaskTransform extends com.allalix.fudao.glide.transform.GlideMaskTransform {

    public GlideMaskTransform(@ColorInt int color, ImageView imageView) {
        super(imageView.getContext(), color);
    }
}
