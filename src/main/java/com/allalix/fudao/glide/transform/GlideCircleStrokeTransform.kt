/*
 * Draws a ring in the given width and color just inside the edge of Glide's circle-cropped bitmap,
 * painting straight onto the bitmap that the parent returns. Equality, hash and disk cache key all
 * include both stroke values, so results with different styles are cached apart.
 */
package com.allalix.fudao.glide.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.security.MessageDigest

class GlideCircleStrokeTransform(private val mStrokeWidth: Float, private val mStrokeColor: Int) : CircleCrop() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = super.transform(pool, toTransform, outWidth, outHeight)
        val width = bitmap.width.toFloat()
        val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
            color = mStrokeColor
        }
        val canvas = Canvas(bitmap)
        // The radius is reduced by half the stroke so the ring stays inside the bitmap: width 100
        // and stroke 4 give radius 48, which paints from 46 to 50.
        canvas.drawCircle(width / 2f, width / 2f, (width - mStrokeWidth) / 2f, paint)
        canvas.setBitmap(null)
        return bitmap
    }

    override fun equals(other: Any?): Boolean =
        other is GlideCircleStrokeTransform && other.mStrokeWidth == mStrokeWidth && other.mStrokeColor == mStrokeColor

    override fun hashCode(): Int =
        31 * (31 * javaClass.name.hashCode() + mStrokeWidth.hashCode()) + mStrokeColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}:$mStrokeWidth:$mStrokeColor".toByteArray(Charsets.UTF_8))
    }

}
