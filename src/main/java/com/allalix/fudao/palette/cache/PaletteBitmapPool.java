package com.allalix.fudao.palette.cache;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/**
 * Reuses the large bitmaps that PDF pages are rendered into (written from its callers).
 */
public class PaletteBitmapPool {

    private static final LruBitmapPool POOL = new LruBitmapPool(32 * 1024 * 1024);

    public static Bitmap obtainArgb8888(int width, int height) {
        return POOL.get(width, height, Bitmap.Config.ARGB_8888);
    }

    public static void release(Bitmap bitmap) {
        if (bitmap != null) {
            POOL.put(bitmap);
        }
    }

    public static void clear() {
        POOL.clearMemory();
    }
}
