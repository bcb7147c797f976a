/*
 * Decides a lesson's download state on a background context from its stored playback record. It
 * checks that record against the files on disk and the live download contexts, and writes the
 * result into lesson.state in place. It then passes itself to a callback on the UI thread.
 */
package com.allalix.fudao.lesson.detail

import com.allalix.fudao.download.DownloadManager
import com.allalix.fudao.download.FileUtils
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class LessonDetailPresenterGetLessonDownloadStatusClosure(
    val presenter: LessonDetailPresenter,
    val lesson: StudentHistoryLessonNew) : (AnkoAsyncContext<LessonDetailPresenter>) -> Unit {
    override fun invoke(it: AnkoAsyncContext<LessonDetailPresenter>) {
        val info = presenter.playbackDataSource.getHistoryLesson(lesson.lessonId)
        if (info != null) {
            lesson.state = LessonDownloadStatus.of(info.status)
            if (lesson.state == LessonDownloadStatus.COMPLETE) {
                // A record marked complete is demoted to not downloaded when FileUtils.hasFiles
                // reports false, and its stored record is deleted.
                if (!FileUtils.hasFiles(info)) {
                    lesson.state = LessonDownloadStatus.UNDOWNLOAD
                    presenter.playbackDataSource.removePlaybackRecords(listOf(lesson.lessonId))
                }
            } else if (lesson.state != LessonDownloadStatus.PAUSE) {
                // Not complete and no active download context for this lesson: treat it as paused
                if (DownloadManager.lessonDownloadContexts.values.firstOrNull { it.lesson.lessonId == info.lessonId } == null) {
                    lesson.state = LessonDownloadStatus.PAUSE
                }
            }
        } else {
            // No stored record means the lesson counts as not downloaded.
            lesson.state = LessonDownloadStatus.UNDOWNLOAD
        }
        // This runs only after lesson.state is final, so the UI step reads the settled value.
        it.uiThread(LessonDetailPresenterGetLessonDownloadStatusClosure1x2(this))
    }
}
