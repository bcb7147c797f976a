/*
 * Loads images through Glide as blocking requests that bound only the width. The shared options
 * from getRequestOptions cache source data, fit the image inside the target, downsample with
 * FitSizeBaseWidth and can rotate it. The URL and PDF loaders make up to four attempts and shrink
 * the width by 20% after each failure. loadMergedBitmap stacks several images into one tall bitmap
 * and does not retry. toGrayscale redraws a bitmap through a zero-saturation colour filter and
 * recycles its input.
 */
package com.allalix.hfs.fudao.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions
import com.allalix.fudao.glide.pdf.PDFRequest
import com.allalix.fudao.palette.cache.PaletteBitmapPool
import timber.log.Timber
import java.security.MessageDigest

object BitmapHelper {
    fun loadBitmapFromUrl(context: Context, url: String, size: Int, rotation: Int = 0, fitToWidth: Boolean = false): Bitmap {
        // Four attempts are made: with size 1000 the widths tried are 1000, 800, 640 and 512.
        val retries = arrayOf(0, 1, 2, 3)
        var currentSize = size
        for (retry in retries) {
            try {
                val options = getRequestOptions(rotation, fitToWidth)
                // Integer.MIN_VALUE is Glide's original-size marker, so only the width is bounded,
                // and get() blocks the calling thread until the load finishes or fails.
                return Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .submit(currentSize, Integer.MIN_VALUE)
                        .get()
            } catch (throwable: Throwable) {
                // free cached bitmaps and retry with a smaller size
                PaletteBitmapPool.clear()
                val ratio = 0.8
                currentSize = (currentSize * ratio).toInt()
                Timber.e(throwable)
                Timber.e("resize: $currentSize")
            }
        }
        // This is reached only after all four attempts fail; the last shrunken size is logged but
        // never tried.
        throw NullPointerException("Bitmap is null")
    }

    /**
     * Uses the same retry loop as loadBitmapFromUrl, but loads the URL form of the PDF request,
     * never fits to width, and throws OutOfMemoryError once the attempts run out.
     */
    fun loadBitmapFromPdf(context: Context, pdfRequest: PDFRequest, size: Int, rotation: Int = 0): Bitmap {
        Timber.d("get bitmap from url: ${pdfRequest.path}")
        val retries = arrayOf(0, 1, 2, 3)
        var currentSize = size
        for (retry in retries) {
            try {
                val options = getRequestOptions(rotation, false)
                return Glide.with(context)
                        .asBitmap()
                        .load(pdfRequest.toUrl())
                        .apply(options)
                        .submit(currentSize, Integer.MIN_VALUE)
                        .get()
            } catch (throwable: Throwable) {
                // free cached bitmaps and retry with a smaller size
                PaletteBitmapPool.clear()
                val ratio = 0.8
                currentSize = (currentSize * ratio).toInt()
                Timber.e(throwable)
                Timber.e("resize: $currentSize")
            }
        }
        throw OutOfMemoryError()
    }

    private fun getRequestOptions(rotation: Int, fitToWidth: Boolean): RequestOptions {
        val options = RequestOptions()
        // DATA caches the fetched source, so a retry at a smaller size can decode it again without
        // fetching it anew.
        options.diskCacheStrategy(DiskCacheStrategy.DATA)
        options.centerInside()
        options.downsample(FitSizeBaseWidth(fitToWidth))
        if (rotation != 0) {
            // Rotation happens after decoding by copying the bitmap through a rotation matrix, and
            // filter=true smooths turns that are not right angles.
            options.transform(object : BitmapTransformation() {
                override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                    messageDigest.update(this.javaClass.simpleName.toByteArray())
                }

                override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
                }
            })
        }
        return options
    }

    fun toGrayscale(toTransform: Bitmap): Bitmap {
        val bmpGrayscale = Bitmap.createBitmap(toTransform.width, toTransform.height,
                toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmpGrayscale)
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        val paint = Paint()
        paint.setColorFilter(ColorMatrixColorFilter(cm))
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        // The source is recycled here, so callers must not draw or reuse it after this returns.
        toTransform.recycle()
        return bmpGrayscale
    }

    fun loadMergedBitmap(context: Context, urls: List<String>, size: Int, rotation: Int = 0, fitToWidth: Boolean = false): Bitmap {
        val options = getRequestOptions(rotation, fitToWidth)
        // An empty list throws because urls[0] is read unconditionally, and this method never
        // retries or shrinks the size.
        val first = Glide.with(context)
                .asBitmap()
                .load(urls[0])
                .apply(options)
                .submit(size, Integer.MIN_VALUE)
                .get()
        val len = urls.size
        if (len <= 1) return first  // 如果就一个，直接返回好了
        val bitmaps = ArrayList<Bitmap>()
        bitmaps.add(first)
        var width = first.width
        var height = first.height
        for (index in 1 until len) {
            // Later images skip centerInside and the rotation transform, so only the first image
            // is rotated.
            val bitmap = Glide.with(context)
                    .asBitmap()
                    .load(urls[index])
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).downsample(FitSizeBaseWidth(fitToWidth)))
                    .submit(size, Integer.MIN_VALUE)
                    .get()
            if (bitmap.width > width) {
                width = bitmap.width
            }
            // The target width is the widest image and its height is the sum of all heights, so
            // 800x600 plus 1000x400 gives 1000x1000.
            height += bitmap.height
            bitmaps.add(bitmap)
        }
        // stack all bitmaps vertically
        val target = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // The RGB_565 target has no alpha channel, and narrower images are drawn left-aligned.
        val canvas = Canvas(target)
        var heightOffset = 0.0f
        for (bitmap in bitmaps) {
            canvas.drawBitmap(bitmap, 0f, heightOffset, null)
            // Each image starts where the previous one ended, so in the example above the second
            // image is drawn at y=600.
            heightOffset += bitmap.height
        }
        return target
    }

}
