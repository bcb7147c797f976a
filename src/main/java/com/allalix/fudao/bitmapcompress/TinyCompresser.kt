/*
 * Implements Compressor with the Tiny library, running every compression synchronously on the
 * calling thread through compressSync. init sets up the Tiny singleton and clamps maxSize, which
 * compressToBitmap reads later, so init should run before the compress methods. The file methods
 * return the library's success flag, compressToBitmap falls back to its source, and
 * loadCompressedBitmap may return null. Each compression result is also logged under the tag aaa.
 */
package com.allalix.fudao.bitmapcompress

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Log

import com.zxy.tiny.Tiny

import java.io.File

class TinyCompresser : Compressor {
    override fun loadCompressedBitmap(filePath: String): Bitmap? {
        val options = Tiny.BitmapCompressOptions()
        return Tiny.getInstance().source(filePath).asBitmap().withOptions(options).compressSync().bitmap
    }

    override fun compressFileToDir(srcfile: File, desDir: String): File {
        val options = Tiny.FileCompressOptions()
        // An empty desDir becomes null, so no empty path is handed to the library as a directory.
        options.compressDirectory = if (desDir.isEmpty()) null else desDir
        // Output size option; compressToFileLimited sets the same 512.
        options.size = 512f
        val result = Tiny.getInstance().source(srcfile).asFile().withOptions(options).compressSync()
        Log.e("aaa", "bitmap to file : res = ${srcfile.length() / 1024} kb ," +
                "${result.outfile} is ${result.success} with ${File(result.outfile).length() / 1024} kb")
        // On failure the untouched source file comes back, so the result is never null but may be
        // the input itself.
        return if (result.success) File(result.outfile) else srcfile
    }

    /**
     * Upper bound on the long edge for compressToBitmap; init lowers it to the screen's longer
     * side, e.g. 1080x2340 gives 2340, while a 3200-pixel screen keeps 2560.
     */
    var maxSize = 2560
    override fun init(context: Application) {
        Tiny.getInstance().init(context)
        val displayMetrics = Resources.getSystem().displayMetrics
        // The screen size is read from the system resources, not from an activity.
        maxSize = Math.min(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels), maxSize)
    }

    override fun compressToFile(srcBitmap: Bitmap, desFile: File): Boolean {
        val options = Tiny.FileCompressOptions()
        options.outfile = desFile.absolutePath
        val result = Tiny.getInstance().source(srcBitmap).asFile().withOptions(options).compressSync()
        Log.e("aaa", "bitmap to file : res = ${srcBitmap.byteCount / 1024} kb ," +
                "${result.outfile} is ${result.success} with ${File(result.outfile).length() / 1024} kb")
        return result.success
    }

    override fun compressToFileLimited(srcBitmap: Bitmap, desFile: File): Boolean {
        val options = Tiny.FileCompressOptions()
        // Unlike compressToFile, this keeps sampling and adds the 512 size option, writing to the
        // exact desFile path.
        options.isKeepSampling = true
        options.outfile = desFile.absolutePath
        options.size = 512f
        val result = Tiny.getInstance().source(srcBitmap).asFile().withOptions(options).compressSync()
        Log.e("aaa", "bitmap to file : res = ${srcBitmap.byteCount / 1024} kb ," +
                "${result.outfile} is ${result.success} with ${File(result.outfile).length() / 1024} kb")
        return result.success
    }

    override fun compressToBitmap(srcBitmap: Bitmap): Bitmap {
        val options = Tiny.BitmapCompressOptions().apply {
            // Only the height option is set, to maxSize; width keeps the options default.
            height = maxSize
        }
        var result = Tiny.getInstance().source(srcBitmap).asBitmap().withOptions(options).compressSync()
        Log.e("aaa", "bitmap to bitmap : res = ${srcBitmap.width}#${srcBitmap.height} " +
                ",result =  ${result.bitmap?.width}#${result.bitmap?.height}")
        // A null result bitmap returns the source itself, so callers cannot tell whether
        // compression happened.
        return result.bitmap ?: srcBitmap
    }
}
