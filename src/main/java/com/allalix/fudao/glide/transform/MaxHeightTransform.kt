package com.allalix.fudao.glide.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Scales down a picture taller than [maxHeight] (the largest texture a view can draw), keeping its ratio (written from its callers). */
class MaxHeightTransform(private val maxHeight: Int = 4096) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.height <= maxHeight) return toTransform
        val width = Math.max(1, toTransform.width * maxHeight / toTransform.height)
        return Bitmap.createScaledBitmap(toTransform, width, maxHeight, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("MaxHeightTransform$maxHeight".toByteArray())
    }
}
