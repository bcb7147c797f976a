/*
 * Declares the operations of a bitmap compressor: one-time setup with the application, then
 * compressing a bitmap or file into a file, or into a smaller bitmap.
 */
package com.allalix.fudao.bitmapcompress

import android.app.Application
import android.graphics.Bitmap

import java.io.File

interface Compressor {

    fun init(context: Application)

    fun compressToFile(srcBitmap: Bitmap, destFile: File): Boolean

    fun compressToFileLimited(srcBitmap: Bitmap, destFile: File): Boolean

    fun compressToBitmap(srcBitmap: Bitmap): Bitmap

    fun compressFileToDir(file: File, desDir: String): File

    fun loadCompressedBitmap(filePath: String): Bitmap?
}
