/*
 * Holds one lazily created TinyCompresser and passes each call straight to it, so callers use this
 * object instead of the engine. When a file compression reports failure, the source bitmap is
 * written to the same destination by ImageUtils.saveBitmap, so the file gets written either way.
 */
package com.allalix.fudao.bitmapcompress

import android.app.Application
import android.graphics.Bitmap

import com.allalix.fudao.util.ImageUtils

import java.io.File

object ImageCompressor {
    private val compressorLazy = lazy<Compressor> { TinyCompresser() }

    private val compressor: Compressor
        get() = compressorLazy.value

    fun init(context: Application) {
        compressor.init(context)
    }

    fun compressToFile(srcBitmap: Bitmap, destFile: File) {
        if (!compressor.compressToFile(srcBitmap, destFile)) {
            ImageUtils.saveBitmap(destFile, srcBitmap)
        }
    }

    fun compressBitmap(srcBitmap: Bitmap): Bitmap = compressor.compressToBitmap(srcBitmap)

    fun compressToFileLimited(srcBitmap: Bitmap, destFile: File) {
        if (!compressor.compressToFileLimited(srcBitmap, destFile)) {
            ImageUtils.saveBitmap(destFile, srcBitmap)
        }
    }

    /**
     * TinyCompresser turns the empty default into an unset output directory.
     */
    fun compressFileToDir(file: File, desDir: String = ""): File =
            compressor.compressFileToDir(file, desDir)
}
