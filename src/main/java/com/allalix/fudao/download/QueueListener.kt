/*
 * Tracks download tasks from attach to their end. attach adds a task to pending and taskEnd
 * removes it, so pending holds the attached tasks that have not yet ended.
 */
package com.allalix.fudao.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

/** Listens to the playback download queue and keeps the tasks not yet ended (written from its callers). */
class QueueListener : DownloadListener1() {
    val pending = mutableSetOf<DownloadTask>()

    fun attach(task: DownloadTask) {
        pending.add(task)
    }

    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}

    /**
     * Removal happens whatever the end cause, whether completed, error or canceled. A task that
     * ends without having been attached leaves the set unchanged.
     */
    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        pending.remove(task)
    }
}
