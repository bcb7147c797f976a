/*
 * Enriches a lesson-history result before it reaches the UI. For each lesson, it reconciles the
 * download state with the stored playback record and the active downloads, then copies in the
 * homework's last click time. The same result object is changed in place and returned.
 */
package com.allalix.fudao.lessonplan.detail.dialog

import com.allalix.fudao.download.DownloadManager
import com.allalix.fudao.download.FileUtils
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonsRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import io.reactivex.functions.Function

class LessonDialogShowClosure3(private val playbackDataSource: PlaybackDataSource,
                               private val homeworkDataSource: HomeworkDataSource)
    : Function<HfsResult<HistoryLessonsRecord>, HfsResult<HistoryLessonsRecord>> {
    override fun apply(t: HfsResult<HistoryLessonsRecord>): HfsResult<HistoryLessonsRecord> {
        // Requires non-null data; a null value throws NullPointerException here and fails the
        // stream.
        val data = t.data!!
        data.lessonInfo.forEach { shln ->
            playbackDataSource.getHistoryLesson(shln.lessonId)?.let { ir ->
                shln.state = LessonDownloadStatus.of(ir.status)
                // A lesson marked complete whose files are missing is reset to undownloaded, and
                // its playback record is removed so the stale entry is not read again.
                if (shln.state == LessonDownloadStatus.COMPLETE) {
                    val hasFiles = FileUtils.hasFiles(ir)
                    if (!hasFiles) {
                        shln.state = LessonDownloadStatus.UNDOWNLOAD
                        playbackDataSource.removePlaybackRecords(listOf(shln.lessonId))
                    }
                } else if (shln.state != LessonDownloadStatus.PAUSE) {
                    // Any other state except paused stays as it is only if a live download context
                    // matches the lesson id; otherwise it is shown as paused.
                    val downloadContext = DownloadManager.lessonDownloadContexts.values.find { it.lesson.lessonId == ir.lessonId }
                    if (downloadContext == null) {
                        shln.state = LessonDownloadStatus.PAUSE
                    }
                }
            }

            // Runs for every lesson, whether or not a playback record was found.
            shln.homework.checkedHomeworkClickTime = homeworkDataSource.getLastClickTime(shln.homework.id)
        }

        return t
    }

}
