/*
 * Makes a shrunken, tinted copy of the image. The source is scaled down by radius with filtering
 * and drawn into a pooled bitmap of that reduced size, and then the overlay colour is painted over
 * all of it. The output size comes only from the source and radius, never from outWidth or
 * outHeight.
 */
package com.allalix.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs by shrinking the image radius times (Glide's filtered scaling smooths it when it is drawn
 * at full size again), then lays overlayColor over it.
 */
public class GlideBlurTransform extends BitmapTransformation {

    private final int overlayColor;
    private final int radius;

    public GlideBlurTransform(Context context, @ColorInt int overlayColor, int radius) {
        this.overlayColor = overlayColor;
        // Clamped to at least 1 so the divisions in transform never divide by zero.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 400x300 source with radius 4 gives 100x75. A 3x3 source with radius 4 still
        // gives 1x1 because of the floor.
        int width = Math.max(1, toTransform.getWidth() / radius);
        int height = Math.max(1, toTransform.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(small, 0, 0, null);
        canvas.drawColor(overlayColor);
        // createScaledBitmap returns the source itself when the size is unchanged, as with radius
        // 1, and Glide still owns that bitmap.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("GlideBlurTransform" + overlayColor + "_" + radius).getBytes(CHARSET));
    }
}
