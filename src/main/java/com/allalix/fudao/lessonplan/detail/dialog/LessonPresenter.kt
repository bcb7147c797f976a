/*
 * Turns a chosen lesson into a history-lesson record, uploads it through the playback data source,
 * and passes any result that has playback entries to DownloadManager, with a progress indicator
 * and toasts on the host activity. The running request is kept in disposable so dispose() can
 * cancel it when the host goes away. deleteDownload stops a download by lesson id.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import android.app.Activity

import com.github.salomonbrys.kodein.instance
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.download.DownloadManager
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.messageOrDefault

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import org.jetbrains.anko.toast

class LessonPresenter(val activity: Activity,
                      private val playbackDataSource: PlaybackDataSource = kodein.instance()) {

    var disposable: Disposable? = null

    /**
     * The progress indicator is shown, and later dismissed, only when the activity is a
     * YxBaseActivity; other activities just get the toasts.
     */
    fun download(lesson: StudentHistoryLessonNew) {
        (activity as? YxBaseActivity)?.showProgress("正在获取回放...")
        val flowable = Flowable.fromCallable {
            // The record is built lazily at subscription; sessionIds uses joinToString's default
            // ", " separator, so sessions 3 and 7 become "3, 7".
            HistoryLessonInfo(lesson.name,
                    lesson.lessonType.value,
                    lesson.subject.text,
                    lesson.lessonId,
                    lesson.startTime,
                    lesson.teacherInfo.familyName,
                    lesson.order, sessionIds = lesson.sessionsInfo.joinToString { it.id.toString() })
        }.flatMap {
            playbackDataSource.uploadHistoryLesson(it)
        }
        // Each call replaces the stored disposable, so dispose() only cancels the most recent
        // request.
        disposable = flowable.subscribeUi({
            activity.toast(it.messageOrDefault())
        }, onFinish = {
            (activity as? YxBaseActivity)?.dismissProgress()
        }, onFail = {
            activity.toast(it.msg)
        }, onSuccess = {
            if (it.playbackInfos == null || it.playbackInfos!!.isEmpty()) {
                // A null or empty playbackInfos list means there is nothing to download, so the
                // user is told to watch online instead.
                activity.toast("该课程不支持下载，请在线观看")
            } else {
                DownloadManager.addDownload(it)
            }
        })
    }

    fun deleteDownload(lessonId: String) {
        // Stops by id only, wrapped in a one-element list because stop takes many ids.
        DownloadManager.stop(listOf(lessonId))
    }

    fun dispose() {
        // Safe to call before any download, since disposable starts out null.
        disposable?.dispose()
    }

}
