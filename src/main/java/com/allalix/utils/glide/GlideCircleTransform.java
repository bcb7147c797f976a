/*
 * Gives Glide's CircleCrop a constructor that takes a context, which the crop does not use.
 */
package com.allalix.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Glide's circle crop. */
public class GlideCircleTransform extends CircleCrop {

    public GlideCircleTransform(Context context) {
    }
}
