/*
 * Crops the part of an image URI that lies under an on-screen crop window and writes it to a PNG
 * in the app cache. cropBitmap wraps the work in a Flowable on the IO scheduler. cropRegion
 * intersects the crop window with the image's on-screen display rect and scales that overlap into
 * image pixels. It then maps the result through the EXIF orientation and the caller's rotation
 * back to stored-pixel coordinates, decodes only that region and turns the result upright. The URI
 * is opened three times, for bounds, EXIF and the region decode, and any exception thrown inside
 * the callable reaches subscribers as an error.
 */
package com.allalix.hfs.fudao.widget.cropper

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.support.media.ExifInterface

import com.allalix.hfs.fudao.extensions.domain.formatDate

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date

import timber.log.Timber

object CropUtils {

    /**
     * Crop image's sub region by the crop window rect
     *
     */
    fun cropBitmap(context: Context,
                   imageUri: Uri,
                   displayRect: RectF, // PhotoView's display rect
                   cropRect: RectF,
                   rotation: Int = 0
    ): Flowable<File> =

            Flowable.fromCallable {
                // The rotation is reduced with Kotlin's %, which keeps the sign. inverseRotation
                // then maps only -90, -180 and -270 to 270, 180 and 90; every other value,
                // positive turns included, becomes 0. Example: -450 % 360 = -90, giving 270. The
                // crop is then scaled up to the crop window's on-screen size if it is smaller in
                // both dimensions.
                val croppedBitmap =
                        cropRegion(
                                context,
                                imageUri,
                                displayRect,
                                cropRect,
                                inverseRotation(rotation % 360)
                        ).scaleIfNeed(cropRect.width().toInt(), cropRect.height().toInt())

                // Creates the crop_image directory under the cache dir if needed and names the
                // file with the current time to the second.
                val newFile = createCropFile(context)

                // use closes the stream even if compress throws, and passes compress's Boolean
                // result out as the condition; PNG ignores the quality value 100.
                if (!BufferedOutputStream(FileOutputStream(newFile)).use {
                            croppedBitmap.compress(Bitmap.CompressFormat.PNG,100,it)
                        }) {
                    throw RuntimeException("Compress bitmap to file failed!")
                }

                newFile
            }.subscribeOn(Schedulers.io())


    /**
     * Scale bitmap by dstWidth or dstHeight, will increase bitmap's dimension if need
     *
     * If either of bitmap's dimensions is not smaller than the scale target, just return the original bitmap.
     *
     */
    private fun Bitmap.scaleIfNeed(dstWidth: Int, dstHeight: Int): Bitmap =
            if (width < dstWidth && height < dstHeight) {
                // Upscaling happens only when both sides are smaller; for example, a 50x40 crop
                // for a 200x160 window becomes 200x160. filter=false skips bilinear filtering, and
                // differing aspect ratios stretch the image.
                Bitmap.createScaledBitmap(this, dstWidth, dstHeight, false)
            } else {
                this
            }

    /**
     * Image rect cropped from original image = displayRect ∩ cropRect
     *
     * @param cropRect crop rect (Screen coordinates system)
     * @param displayRect [PhotoView]'s display rect (Screen coordinates system)
     */
    private fun cropRegion(context: Context, uri: Uri, displayRect: RectF, cropRect: RectF, rotation: Int = 0): Bitmap {
        if (displayRect.isEmpty) {
            throw java.lang.IllegalArgumentException("Can't get bitmap region: empty displayRect $displayRect")
        }
        if (cropRect.isEmpty) {
            throw java.lang.IllegalArgumentException("Can't get bitmap region: empty cropRect $cropRect")
        }

        Timber.i("crop rect: $cropRect")
        Timber.i("PhotoView display rect: $displayRect")

        // 1. compute intersect with displayRect and cropRect
        val intersectRectInScreen = RectF()
        // setIntersect writes the overlap into intersectRectInScreen only when the two rects
        // overlap; otherwise its false result triggers the exception below.
        val hasIntersect = intersectRectInScreen.setIntersect(displayRect, cropRect)
        Timber.i("Intersect rect: $intersectRectInScreen")

        if (!hasIntersect) {
            throw java.lang.IllegalArgumentException("Can't get bitmap region: displayRect and cropRect have no intersect")
        }

        // 2. calculate the intersect rect factor in image
        val contentResolver = context.contentResolver
        // Only bounds are decoded here; the returned options object is reused for the region
        // decode further down.
        val options = readImageBounds(contentResolver, uri)

        val exif = readExifOrientation(context, uri)
        // Width and height are swapped when exactly one of EXIF and rotation turns the image by a
        // quarter, so srcWidth and srcHeight describe the image as shown on screen. Example: a
        // stored 4000x3000 photo tagged ROTATE_90 with rotation 0 gives 3000x4000; with rotation
        // 90 the two quarter turns cancel, giving 4000x3000.
        val (srcWidth, srcHeight) =
                if ((exif == ExifInterface.ORIENTATION_ROTATE_90 || exif == ExifInterface.ORIENTATION_ROTATE_270)
                        && (rotation == 0 || rotation == 180)
                        || (exif != ExifInterface.ORIENTATION_ROTATE_90 && exif != ExifInterface.ORIENTATION_ROTATE_270)
                        && (rotation == 90 || rotation == 270)) {
                    Pair(options.outHeight, options.outWidth)
                } else {
                    Pair(options.outWidth, options.outHeight)
                }
        Timber.i("image size: width=$srcWidth, height=$srcHeight")
        // The scale is taken from the width alone, so the display rect is assumed to keep the
        // image's aspect ratio. Example: a 1080-wide display of a 4320-wide image gives 0.25, and
        // a screen offset of 100 maps to 400 image pixels.
        val factor = displayRect.width() / srcWidth // Screen coordinates / factor = Image's coordinates

        // Subtracting the display rect's origin makes the coordinates relative to the image's
        // top-left corner before they are divided by factor.
        intersectRectInScreen.offset(-displayRect.left, -displayRect.top) // convert to display rect's local coordinates system
        intersectRectInScreen.set(
                intersectRectInScreen.left / factor,
                intersectRectInScreen.top / factor,
                intersectRectInScreen.right / factor,
                intersectRectInScreen.bottom / factor
        )

        val cropRectRoundedInImage = Rect()
        intersectRectInScreen.round(cropRectRoundedInImage)

        // Rect.intersect replaces the rect with its overlap with the image bounds, clamping
        // rounding spill such as a right edge of 4321 on a 4320-wide image. A false result or an
        // empty remainder aborts the crop.
        if (!cropRectRoundedInImage.intersect(
                        0,
                        0,
                        srcWidth,
                        srcHeight
                ) || cropRectRoundedInImage.isEmpty
        ) {
            throw IllegalArgumentException("Can't get bitmap region: final crop region is empty: $intersectRectInScreen")
        }

        // 3. get cropped image
        // flipHorizontal(↔) and flipVertical(↕)
        val flippedRect =
                rotateRect(
                        exif = exif,
                        inputRect = cropRectRoundedInImage,
                        imageWidth = srcWidth,
                        imageHeight = srcHeight,
                        rotation = rotation
                )

        val rotatedBitmap = context.contentResolver.openInputStream(uri).use {
            val decoder = BitmapRegionDecoder.newInstance(it, false)
            try {
                // Decoding only the region keeps memory limited to the cropped area; the pixels
                // come out in stored orientation, not yet turned.
                decoder.decodeRegion(flippedRect, options)
            } finally {
                // The native decoder is released in finally, even when decodeRegion throws.
                decoder.recycle()
            }
        }

        // Turns the decoded region by the same EXIF angle plus rotation that rotateRect undid.
        return rotateBitmap(
                rotatedBitmap,
                exif,
                rotation
        )
    }

    /**
     * Maps a rect given in the on-screen frame (imageWidth x imageHeight as shown) back to the
     * stored pixel frame. The branch chosen depends only on the total clockwise turn, EXIF angle
     * plus rotation modulo 360, so ROTATE_90 with rotation 270 returns the rect unchanged. Example
     * for a 90-degree total on a 3000x4000 shown image: (100,200,500,600) becomes
     * (200,2500,600,2900) in the 4000x3000 stored image. Any rotation other than 0, 90 or 180
     * takes the else branch as 270.
     */
    private fun rotateRect(exif: Int, inputRect: Rect, imageWidth: Int, imageHeight: Int, rotation: Int = 0): Rect {
        // EXIF values other than the three rotations, including flips and undefined, fall to the
        // else branch and are treated as no turn.
        return when (exif) {
            ExifInterface.ORIENTATION_ROTATE_180 -> when (rotation) {
                0 -> Rect(
                        imageWidth - inputRect.right,
                        imageHeight - inputRect.bottom,
                        imageWidth - inputRect.left,
                        imageHeight - inputRect.top
                )
                90 -> Rect(
                        imageHeight - inputRect.bottom,
                        inputRect.left,
                        imageHeight - inputRect.top,
                        inputRect.right
                )
                // 180 plus 180 is a full turn, so stored and shown coordinates coincide.
                180 -> inputRect
                else -> Rect(
                        inputRect.top,
                        imageWidth - inputRect.right,
                        inputRect.bottom,
                        imageWidth - inputRect.left
                )
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> when (rotation) {
                0 -> Rect(
                        inputRect.top,
                        imageWidth - inputRect.right,
                        inputRect.bottom,
                        imageWidth - inputRect.left
                )
                90 -> Rect(
                        imageWidth - inputRect.right,
                        imageHeight - inputRect.bottom,
                        imageWidth - inputRect.left,
                        imageHeight - inputRect.top
                )
                180 -> Rect(
                        imageHeight - inputRect.bottom,
                        inputRect.left,
                        imageHeight - inputRect.top,
                        inputRect.right
                )
                else -> inputRect
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> when (rotation) {
                0 -> Rect(
                        imageHeight - inputRect.bottom,
                        inputRect.left,
                        imageHeight - inputRect.top,
                        inputRect.right
                )
                90 -> inputRect
                180 -> Rect(
                        inputRect.top,
                        imageWidth - inputRect.right,
                        inputRect.bottom,
                        imageWidth - inputRect.left
                )
                else -> Rect(
                        imageWidth - inputRect.right,
                        imageHeight - inputRect.bottom,
                        imageWidth - inputRect.left,
                        imageHeight - inputRect.top
                )
            }
            else -> when (rotation) {
                0 -> inputRect
                90 -> Rect(
                        inputRect.top,
                        imageWidth - inputRect.right,
                        inputRect.bottom,
                        imageWidth - inputRect.left
                )
                180 -> Rect(
                        imageWidth - inputRect.right,
                        imageHeight - inputRect.bottom,
                        imageWidth - inputRect.left,
                        imageHeight - inputRect.top
                )
                else -> Rect(
                        imageHeight - inputRect.bottom,
                        inputRect.left,
                        imageHeight - inputRect.top,
                        inputRect.right
                )
            }
        }
    }

    /**
     * Rotate [Bitmap] by EXIF
     */
    private fun rotateBitmap(bitmap: Bitmap, orientation: Int, rotation: Int = 0): Bitmap {
        // Sums can exceed 360; for example, ROTATE_270 with rotation 270 gives 540, which
        // setRotate treats as a half turn.
        val rotate =
                when(orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90 + rotation
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180 + rotation
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270 + rotation
                    else -> rotation
                }

        // A sum of 0 returns the decoded bitmap untouched, while a sum of 360 still goes through
        // createBitmap.
        if (rotate > 0) { // only process wanted images
            val matrix = Matrix()
            matrix.setRotate(rotate.toFloat())
            val rotateBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
            )

            // createBitmap may return the source itself, so the source is recycled only when a
            // distinct bitmap came back; callers must not use the argument afterwards.
            if (rotateBitmap != bitmap) {
                bitmap.recycle()
            }

            return rotateBitmap
        } else {
            return bitmap
        }
    }

    /**
     * Read EXIF orientation info of image
     */
    private fun readExifOrientation(context: Context, uri: Uri): Int {
        // A null stream becomes a RuntimeException, which cropBitmap's Flowable reports as an
        // error.
        val inputStream =
                context.contentResolver.openInputStream(uri) ?: throw RuntimeException("inputStream cannot be null")

        val exif = inputStream.use { ExifInterface(it) }
        // Images without an orientation tag count as ORIENTATION_NORMAL.
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }

    /**
     * Read size of image
     */
    private fun readImageBounds(contentResolver: ContentResolver, uri: Uri): BitmapFactory.Options =
            BitmapFactory.Options().also { options ->
                contentResolver.openInputStream(uri).use {
                    // With inJustDecodeBounds set, the decode returns no bitmap and only fills
                    // outWidth and outHeight.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(
                            it,
                            null,
                            options
                    )
                    // Reset so the same options object performs a real pixel decode in
                    // decodeRegion.
                    options.inJustDecodeBounds = false
                }
            }

    /**
     * Create a temp file for saving cropped image
     */
    private fun createCropFile (context: Context) =
            File(context.cacheDir, "crop_image")
                    .apply {
                        // mkdirs returns false when the directory already exists; the result is
                        // ignored because the directory only has to exist.
                        mkdirs()
                    }
                    .let {
                        File(it, "截图-${Date().formatDate("yyyyMMdd-HHmmss")}.png")
                    }

    // 逆时针转反向旋转
    private fun inverseRotation(rotation: Int) =
            when (rotation) {
                -270 -> 90
                -180 -> 180
                -90 -> 270
                else -> 0
            }
}
