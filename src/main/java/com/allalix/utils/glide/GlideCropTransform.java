/*
 * Scales and centre-crops the image to a fixed size; for either side left at 0 or below, it uses
 * Glide's requested size instead.
 */
package com.allalix.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Center crop to width x height; a size of 0 takes the size Glide asks for. */
public class GlideCropTransform extends BitmapTransformation {

    private final int width;
    private final int height;

    public GlideCropTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: new GlideCropTransform(200, 0) with Glide asking for 300x400 crops to 200x400.
        return TransformationUtils.centerCrop(pool, toTransform, width > 0 ? width : outWidth,
                height > 0 ? height : outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds the sizes as given, so 0 stays 0 here and does not become the requested
        // size.
        messageDigest.update(("GlideCropTransform" + width + "x" + height).getBytes(CHARSET));
    }
}
