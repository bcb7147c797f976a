package com.allalix.utils.glide;

import android.content.Context;

/** The same corner transform as the one in com.allalix.fudao.glide.transform. */
public class GlideCustomCircleTransform extends com.allalix.fudao.glide.transform.GlideCustomCircleTransform {

    public GlideCustomCircleTransform(Context context, float radius, int cornerMode) {
        super(context, radius, cornerMode);
    }
}
