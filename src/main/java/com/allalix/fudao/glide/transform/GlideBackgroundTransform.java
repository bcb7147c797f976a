/*
 * Glide bitmap transformation that puts a solid color behind an image, so its transparent areas
 * show that color. Images whose longer side exceeds 4096 px are first scaled down so that side
 * becomes 4096. In both branches a bitmap of the source's size is taken from the pool or created,
 * filled with the color, and the source is painted over it through a shader. Any exception is
 * logged and the input is returned unchanged, and the color is part of the disk cache key.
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

public class GlideBackgroundTransform extends BitmapTransformation {

    /**
     * ARGB color painted under the image.
     */
    private int color;

    public static GlideBackgroundTransform create(Context context, @ColorInt int color) {
        return new GlideBackgroundTransform(context, color);
    }

    public GlideBackgroundTransform(Context context, @ColorInt int color) {
        this.color = color;
    }

    /**
     * outWidth and outHeight are ignored; the result keeps the source size, or its scaled size
     * past 4096 px.
     */
    @Override
    protected Bitmap transform(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        try {
            return applyBackground(pool, toTransform);
        } catch (Exception e) {
            Timber.e(e);
            return toTransform;
        }
    }

    private Bitmap applyBackground(BitmapPool pool, Bitmap source) throws Exception {
        // A null source yields null instead of a bitmap.
        if (source == null) {
            return null;
        }
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        int maxExtent = Math.max(srcWidth, srcHeight);
        Bitmap bitmap;
        // Example: 5000x3000 gives ratio 0.8192, so the copy becomes about 4096x2458 with the
        // aspect ratio kept.
        if (maxExtent > 4096) {
            float ratio = 4096f / maxExtent;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            // Filtering smooths the downscale; the scaled copy replaces source for the rest of the
            // method.
            source = Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
            srcWidth = source.getWidth();
            srcHeight = source.getHeight();
            // Falls back to a fresh bitmap when the pool returns null, so the canvas always has a
            // target of the source's size.
            bitmap = pool.get(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            // The color fills the whole bitmap before the image is drawn, so it sits underneath
            // every pixel.
            canvas.drawColor(color);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The rectangle matches the source size, so the shader draws the image exactly once at
            // 1:1 and clamping never repeats edge pixels.
            RectF rect = new RectF(0, 0, srcWidth, srcHeight);
            canvas.drawRect(rect, paint);
        } else {
            bitmap = pool.get(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // Filling first matters: drawing the color after the image would cover it.
            canvas.drawColor(color);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, srcWidth, srcHeight);
            canvas.drawRect(rect, paint);
        }
        return bitmap;
    }

    /**
     * Writes the class id and color, so cache entries differ by color and from untransformed loads.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((GlideBackgroundTransform.class.getName() + color).getBytes(CHARSET));
    }
}
