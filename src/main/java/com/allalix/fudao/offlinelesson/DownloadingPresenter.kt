/*
 * Drives the downloading screen. Before a lesson is queued for download, its history record is
 * uploaded through the playback data source. Pausing and deleting act on downloads keyed by lesson
 * ID, and deletions are also posted on the event bus.
 */
package com.allalix.fudao.offlinelesson

import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.download.DownloadManager
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import io.reactivex.Flowable

class DownloadingPresenter(override val view: DownloadingContract.View,
                           val playbackDataSource: PlaybackDataSource = kodein().instance()) : DownloadingContract.Presenter {

    override fun getDownloadingCount(): Int {
        return DownloadManager.downloadContextCount
    }

    override fun startLessons(lessons: List<HistoryLessonInfo>) {
        view.showProgress()
        // flatMap subscribes to every upload at once, so results can arrive out of input order.
        // Each result is queued for download as soon as it arrives, not after all uploads finish.
        val flowable = Flowable.fromIterable(lessons).flatMap {
            playbackDataSource.uploadHistoryLesson(it)
        }
        flowable.uiSubscribeBy(onError = {
            view.toast(it.messageOrDefault())
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }, onNext = {
            // 每上传一个课程学情信息正常，相应的课程下载任务就可以点击下载了。
            DownloadManager.addDownload(it)
        })
    }

    override fun deleteLessons(lessons: List<HistoryLessonInfo>) {
        val lessonIds = lessons.map { it.lessonId }
        // Download IDs are the lesson IDs themselves, so both lists hold the same values.
        val downloadIds = lessons.map { it.lessonId }
        DownloadManager.delete(downloadIds)
        // This is posted only after the downloads are deleted and carries the same IDs.
        RxBus.post(DeleteEvent(lessonIds))
    }

    override fun pauseLessons(lessons: List<HistoryLessonInfo>) {
        // Lesson IDs serve as download IDs here too, matching deleteLessons.
        DownloadManager.stop(lessons.map { it.lessonId })
    }

    override fun getDownloadingList() {
        playbackDataSource.getCachedHistoryLessons().normalUiSubscribeBy {
            view.showDonloadingList(it)
        }
    }

}
