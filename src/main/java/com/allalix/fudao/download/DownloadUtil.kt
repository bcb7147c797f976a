/*
 * Provides storage helpers for downloads: external storage sizes computed as block count times
 * block size from StatFs, the playback cache folder, and a check for a downloaded session video.
 */
package com.allalix.fudao.download

import android.os.Environment
import android.os.StatFs
import com.allalix.fudao.util.FileCacheUtil
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object DownloadUtil {

    private val df = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US))

    fun getTotalStorage() : Long{
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = stat.blockSize.toLong()
        val totalBlocks = stat.blockCount.toLong()
        return totalBlocks * blockSize
    }


    fun getAvailableStorage() : Long{
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        return availableBlocks * blockSize
    }

    fun getPlaybackCacheDir() : File{
        return FileCacheUtil.getPlaybackDir()
    }


    fun toGigabytes(size : Long) : Double{
        return df.format(size / 1000000000.0).toDouble()
    }

    fun hasDownloadedVideo(lessonId : String, sessionId : String) : Boolean{
        // Uses the same lessonId/sessionId.mp4 layout that buildContext writes, and checks only
        // that the file exists.
        return File(getPlaybackCacheDir(), "/$lessonId/$sessionId.mp4").exists()
    }

}
