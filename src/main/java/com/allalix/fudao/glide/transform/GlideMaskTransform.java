/*
 * Glide bitmap transformation that lays a color over an image: the source is drawn into a new
 * bitmap of its size, then the color is painted across the whole bitmap. Images whose longer side
 * exceeds 4096 px are first scaled down so that side is 4096. The color's alpha decides how much
 * of the image still shows, and the color also covers transparent areas. Exceptions are logged and
 * the input is returned unchanged, and the color is part of the disk cache key.
 */
package com.allalix.fudao.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import timber.log.Timber;

public class GlideMaskTransform extends BitmapTransformation {

    /**
     * ARGB color painted over the image; an opaque value hides the image entirely.
     */
    private int color;

    public static GlideMaskTransform create(Context context, @ColorInt int color) {
        return new GlideMaskTransform(context, color);
    }

    public GlideMaskTransform(Context context, @ColorInt int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Returning the input on failure means the image shows without the overlay instead of the
        // load failing.
        try {
            return applyMask(pool, toTransform);
        }catch (Exception e){
            Timber.e(e);
            return toTransform;
        }
    }

    private Bitmap applyMask(BitmapPool pool, Bitmap source) throws Exception {
        if (source == null) {
            return null;
        }
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        int maxExtent = Math.max(srcWidth, srcHeight);
        Bitmap bitmap;
        // Example: 8192x2000 gives ratio 0.5, so the copy is 4096x1000; an exactly 4096 px side is
        // not scaled.
        if (maxExtent > 4096) {
            float ratio = 4096f / maxExtent;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            source = Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
            srcWidth = source.getWidth();
            srcHeight = source.getHeight();
            // Falls back to a fresh bitmap when the pool returns null, keeping the source's size.
            bitmap = pool.get(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, srcWidth, srcHeight);
            canvas.drawRect(rect, paint);
            // Drawn after the image so it lies on top; e.g. a half-transparent black roughly
            // halves the brightness of every pixel.
            canvas.drawColor(color);
        } else {
            bitmap = pool.get(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            }

            // Same drawing as the scaled branch, on the original source at full size.
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, srcWidth, srcHeight);
            canvas.drawRect(rect, paint);
            canvas.drawColor(color);
        }
        return bitmap;
    }

    /**
     * The class name and color are written, so cache entries differ by color and from untransformed loads.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((GlideMaskTransform.class.getName() + color).getBytes(CHARSET));
    }
}
