/*
 * Rounds a chosen set of an image's corners, chosen by OR-ing bit flags. roundBitmap draws an
 * opaque rounded rectangle into a pool bitmap as a mask, paints square patches back over corners
 * not selected, and then draws the source with SRC_IN so only pixels inside the mask survive. The
 * radius is turned from dp into pixels once at construction, and equals, hashCode and the disk
 * cache key all use that pixel radius plus the corner mode.
 */
package com.allalix.fudao.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 可配置圆角边的Transform
 */
public class GlideCustomCircleTransform extends BitmapTransformation {

    /**
     * Each corner owns one bit: top-left 1, top-right 2, bottom-left 4, bottom-right 8; the
     * composites are ORs, e.g. CORNER_TOP = 1|2 = 3 and CORNER_LEFT = 1|4 = 5.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    public static final int CORNER_ALL = 0b00001111;
    public static final int CORNER_TOP = 0b00000011;
    public static final int CORNER_BOTTOM = 0b00001100;
    public static final int CORNER_LEFT = 0b00000101;
    public static final int CORNER_RIGHT = 0b00001010;

    /**
     * Lint checks that mode arguments come from this list; nothing is checked at runtime, and
     * roundBitmap reads any value's low four bits.
     */
    @IntDef({
            CORNER_NONE,
            CORNER_TOP_LEFT,
            CORNER_TOP_RIGHT,
            CORNER_BOTTOM_LEFT,
            CORNER_BOTTOM_RIGHT,
            CORNER_ALL,
            CORNER_TOP,
            CORNER_BOTTOM,
            CORNER_LEFT,
            CORNER_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CORNER_MODE {
    }

    /**
     * Radius in pixels after dp conversion; feeds the cache key, hashCode and equals.
     */
    public int radius;
    public
    @CORNER_MODE
    int cornerMode;
    private static final String CLASS_ID = "com.allalix.fudao.glide.transform.GlideCustomCircleTransform";
    /**
     * Computed once with Glide's UTF-8 key charset so each key update reuses the same bytes.
     */
    private static final byte[] CLASS_ID_BYTES = CLASS_ID.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(CLASS_ID_BYTES);
        // Eight bytes, two big-endian ints: radius 12 with mode 3 writes 00 00 00 0C 00 00 00 03.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerMode).array());
    }

    /**
     * Default of 4 dp on all corners, e.g. 8 px on a density 2.0 screen.
     */
    public GlideCustomCircleTransform(Context context) {
        this(context, 4f, CORNER_ALL);
    }

    public GlideCustomCircleTransform(Context context, float radius, @CORNER_MODE int cornerMode) {
        this.radius = dpToPx(context, radius);
        this.cornerMode = cornerMode;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Target size is ignored; the output has the input's width and height.
        return roundBitmap(pool, toTransform, radius, cornerMode);
    }

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up: 4 dp at density 2.75 gives 11.5, cast to 11.
        return (int) (dp * scale + 0.5f);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap, int radius, @CORNER_MODE int cornerMode) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            // Black only supplies opaque alpha for the mask; its color never reaches the output
            // because of SRC_IN.
            canvas.drawRoundRect(new RectF(0, 0, width, height), (float) radius, (float) radius, paint);
            // corners that are not rounded get filled back to square
            int r_corner = ~cornerMode & 0xF;
            if ((r_corner & CORNER_TOP_LEFT) != 0) {
                drawTopLeftCorner(canvas, paint, radius, width, height);
            }
            if ((r_corner & CORNER_TOP_RIGHT) != 0) {
                drawTopRightCorner(canvas, paint, radius, width, height);
            }
            if ((r_corner & CORNER_BOTTOM_LEFT) != 0) {
                drawBottomLeftCorner(canvas, paint, radius, width, height);
            }
            if ((r_corner & CORNER_BOTTOM_RIGHT) != 0) {
                drawBottomRightCorner(canvas, paint, radius, width, height);
            }
            // SRC_IN keeps source pixels only where the mask is opaque, leaving the rounded
            // corners transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect rect = new Rect(0, 0, width, height);
            // The same rectangle for source and target copies the image 1:1.
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Exception e) {
            // Any failure returns the input untouched instead of a partly drawn mask.
            return bitmap;
        }
    }

    private void drawTopLeftCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        // A radius-sized square covers the area the rounded corner cut away, restoring a sharp
        // corner.
        Rect topLeft = new Rect(0, 0, radius, radius);
        canvas.drawRect(topLeft, paint);
    }

    private void drawTopRightCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        Rect topRight = new Rect(width - radius, 0, width, radius);
        canvas.drawRect(topRight, paint);
    }

    private void drawBottomLeftCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        Rect bottomLeft = new Rect(0, height - radius, radius, height);
        canvas.drawRect(bottomLeft, paint);
    }

    private void drawBottomRightCorner(Canvas canvas, Paint paint, int radius, int width, int height) {
        Rect bottomRight = new Rect(width - radius, height - radius, width, height);
        canvas.drawRect(bottomRight, paint);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so equal transforms hash alike; the same dp on screens of
        // different density gives different pixel radii and so unequal transforms.
        return (CLASS_ID.hashCode() * 31 + radius) * 31 + cornerMode;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object instanceof GlideCustomCircleTransform) {
            GlideCustomCircleTransform o = (GlideCustomCircleTransform) object;
            return this.cornerMode == o.cornerMode && this.radius == o.radius;
        } else {
            return false;
        }
    }
}
