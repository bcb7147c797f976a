/*
 * Resizes the image to Glide's requested width and derives the height from the source's
 * proportions, ignoring outHeight.
 */
package com.allalix.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Scales the image to the requested width, keeping its aspect ratio. */
public class GlideZoomTransform extends BitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Returning the input when its width is 0 also keeps the division below from dividing by
        // zero.
        if (toTransform.getWidth() == outWidth || toTransform.getWidth() == 0) {
            return toTransform;
        }
        // Example: a 400x300 source asked for width 200 gives 200x150. The floor of 1 keeps very
        // thin images at least one pixel tall.
        int height = Math.max(1, Math.round(toTransform.getHeight() * (float) outWidth / toTransform.getWidth()));
        return Bitmap.createScaledBitmap(toTransform, outWidth, height, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update("GlideZoomTransform".getBytes(CHARSET));
    }
}
