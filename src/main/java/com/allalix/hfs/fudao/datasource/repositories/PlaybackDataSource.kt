/*
 * Declares playback and history-lesson access, mixing reactive and direct calls. Methods returning
 * a Flowable of HfsResult wrap a response payload. Those returning a Flowable of a plain list
 * carry HistoryLessonInfo or SessionPlaybackInfo values from the db entity package. The remaining
 * methods return directly: either nothing, or a nullable HistoryLessonInfo.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Judgement
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackRecordInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.channel.db.entities.SessionPlaybackInfo

import io.reactivex.Flowable

interface PlaybackDataSource {
    fun getHistoryLessons(): Flowable<List<HistoryLessonInfo>>
    fun getPlaybackInfo(type: LessonType, lessonId: String): Flowable<HfsResult<PlaybackInfo>>
    fun getSessionPlaybackInfos(lesson: StudentHistoryLessonNew): Flowable<List<SessionPlaybackInfo>>
    fun postPraise(lessonId: String, rewardType: Int): Flowable<HfsResult<Any>>
    fun uploadHistoryLesson(lesson: HistoryLessonInfo): Flowable<HfsResult<HistoryLessonInfo>>
    fun postReward(lessonId: String, rewardType: Int): Flowable<HfsResult<Any>>
    fun cacheProgress(lessonId: String, progress: Int)
    fun submitJudgement(lessonId: String, judgement: Judgement): Flowable<HfsResult<Any>>
    fun getPlaybackRecords(ids: List<String>): Flowable<HfsResult<List<PlaybackRecordInfo>>>
    fun getCachedHistoryLessons(): Flowable<List<HistoryLessonInfo>>
    /**
     * Returns directly rather than through a Flowable, and its type allows null, so callers must
     * handle a missing lesson.
     */
    fun getHistoryLesson(lessonId: String): HistoryLessonInfo?
    fun deleteHistoryLesson(lesson: HistoryLessonInfo)
    fun removePlaybackRecords(ids: List<String>)
    /**
     * cacheProgress, deleteHistoryLesson, removePlaybackRecords and setDownloadStatus return Unit,
     * so callers get no result or error through a stream for these writes.
     */
    fun setDownloadStatus(lessonId: String, status: LessonDownloadStatus)
}
