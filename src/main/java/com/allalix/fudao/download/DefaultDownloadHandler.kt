/*
 * Tracks one lesson's download through okdownload callbacks, adding each progress delta to a
 * running byte count that may start from bytes downloaded earlier. On each progress callback, that
 * count becomes a percent of totalBytes, which is posted on the RxBus as a DOWNLOADING event and
 * cached in the playback data source. Task end only logs, including any real cause.
 */
package com.allalix.fudao.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import timber.log.Timber
import kotlin.math.roundToInt

class DefaultDownloadHandler(
        val lessonId: String,
        var downloadedBytes: Long,
        val totalBytes: Long,
        val playbackDataSource: PlaybackDataSource
) : DownloadListener1() {

    var percent: Int = 0

    /**
     * The offset seen at the previous progress callback. Each delta is measured from it.
     */
    var lastBytes = 0L

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
        Timber.i("DefaultDownloadListener::taskStart")
    }

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        // 将当前下载字节数和上一次下载字节数进行比较，丢弃掉下载字节数变少的回调调用
        if (lastBytes > currentOffset) {
            // A smaller offset only resets the baseline and counts no bytes, so the next callback
            // measures from the new offset.
            lastBytes = currentOffset
            return
        }
        val step = currentOffset - lastBytes
        // downloadedBytes starts at the constructor value, so bytes from an earlier session count
        // toward the percent.
        downloadedBytes += step

        lastBytes = currentOffset

        // Example: 150 of 400 bytes gives 37.5, and ceil makes it 38. Any partial progress
        // therefore shows as at least 1.
        percent = Math.ceil(downloadedBytes.toDouble() * 1.0 / totalBytes * 100).roundToInt()
        RxBus.post(DownloadEvent(lessonId, percent, LessonDownloadStatus.DOWNLOADING))
        Timber.i("DefaultDownloadListener::progress${percent}")
        playbackDataSource.cacheProgress(lessonId, percent)
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        Timber.i("DefaultDownloadListener::taskEnd")
        if (realCause != null) {
            Timber.e(realCause, "DefaultDownloadListener")
        }
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

    }
}
