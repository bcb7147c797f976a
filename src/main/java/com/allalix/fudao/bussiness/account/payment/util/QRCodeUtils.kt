/*
 * Renders text into a square QR code Bitmap. getQRBitmap runs the encoding on the computation
 * scheduler and turns an encode failure into an IllegalArgumentException on the stream.
 * encodeQrBitmap asks ZXing for a UTF-8 QR matrix, then copies it into an ARGB pixel array with
 * set modules black and the rest white.
 */
package com.allalix.fudao.bussiness.account.payment.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.EnumMap

object QRCodeUtils {
    private
    /**
     * Opaque ARGB white and black: -0x1 is 0xFFFFFFFF and -0x1000000 is 0xFF000000.
     */
    const val WHITE = -0x1

    private
    const val BLACK = -0x1000000

    fun getQRBitmap(text: String, size: Int) =
        Flowable.fromCallable { encodeQrBitmap(text, size) ?: throw IllegalArgumentException() }
            .subscribeOn(Schedulers.computation())

    private
    fun encodeQrBitmap(text: String, size: Int): Bitmap? {
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        val matrix = try {
            MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
        } catch (e: IllegalArgumentException) {
            // The null return here is what getQRBitmap turns into an error.
            return null
        }

        val width = matrix.width
        val height = matrix.height
        // Row-major layout: pixel (x, y) sits at y * width + x, which matches setPixels with
        // stride width.
        val pixels = IntArray(width * height)
        for (y in 0..height - 1) {
            val offset = y * width
            for (x in 0..width - 1) {
                pixels[offset + x] = if (matrix.get(x, y)) BLACK else WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
