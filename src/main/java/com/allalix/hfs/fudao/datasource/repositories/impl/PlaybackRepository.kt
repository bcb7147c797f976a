/*
 * Implements the playback data source by pairing the remote playback services with two local
 * tables, one for history lessons and one for per-session playback rows. Lookups turn a lesson's
 * session ids into playback records, keep only what applies, and write the lesson and its sessions
 * to the DAOs before handing them back. Reads of stored lessons are wrapped in Flowables on the io
 * scheduler. Progress and download status are written straight to the history table. Praise,
 * reward and judgement posts replace missing response data with a placeholder.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.FormalLessonService
import com.allalix.hfs.fudao.datasource.channel.api_v1.FreeLessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PlaybacksService
import com.allalix.hfs.fudao.datasource.channel.api_v1.QALessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Judgement
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackRecordInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackWrapper
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PostReward
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.db.dao.HistoryLessonDao
import com.allalix.hfs.fudao.datasource.channel.db.dao.PlaybackDownloadDao
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.channel.db.entities.SessionPlaybackInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync

/**
 * Each dependency defaults to a kodein lookup, so callers and tests can pass their own services or
 * DAOs instead.
 */
class PlaybackRepository(
    val playbacksService: PlaybacksService = kodein.instance(),
    val qaLessonsService: QALessonsService = kodein.instance(),
    val freeLessonsService: FreeLessonsService = kodein.instance(),
    val formalLessonService: FormalLessonService = kodein.instance(),
    val historyLessonDao: HistoryLessonDao = kodein.instance(),
    val playbackDownloadDao: PlaybackDownloadDao = kodein.instance()
) : PlaybackDataSource {
    override fun uploadHistoryLesson(lesson: HistoryLessonInfo): Flowable<HfsResult<HistoryLessonInfo>> {
        // Session ids are stored as one comma-separated string, so "a, b" becomes ["a", "b"] after
        // trimming.
        val sIdsList = lesson.sessionIds.split(",").map { it.trim() }
        return playbacksService.fetchPlaybacksInfo(PlaybackWrapper(sIdsList))
            .mapSuccessOr(HistoryLessonInfo()) { result ->
                result.data!!.also { playinfo ->
                    historyLessonDao.findHistoryLessonById(lesson.lessonId)?.let {
                        lesson.status = it.status
                        lesson.currentProgress = it.currentProgress
                    }
                    val filterList =
                        playinfo.filter { it.status == CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED }

                    // A lesson is stored only if at least one session has a generated playback;
                    // with three sessions and one generated, the row is inserted and carries that
                    // one record.
                    if (filterList.size > 0) {
                        historyLessonDao.insertHistoryLesson(lesson)
                    }

                    // Set even when nothing was generated, so callers get an empty list rather
                    // than null.
                    lesson.playbackInfos = filterList
                }
                // The lambda returns the enriched input lesson; the playback list from `also` only
                // feeds the filtering above.
                lesson
            }
    }

    override fun cacheProgress(lessonId: String, progress: Int) {
        // Runs in the background and returns nothing, so the caller cannot observe when or whether
        // the update finishes.
        doAsync {
            historyLessonDao.updateLessonProgress(lessonId, progress)
        }
    }

    override fun removePlaybackRecords(lessonIds: List<String>) {
        // Unlike cacheProgress, this and setDownloadStatus run the DAO call on the calling thread.
        historyLessonDao.deleteLessonsByIds(lessonIds)
    }

    override fun setDownloadStatus(lessonId: String, state: LessonDownloadStatus) {
        historyLessonDao.updateLessonStatus(lessonId, state.value)
    }

    override fun getSessionPlaybackInfos(lesson: StudentHistoryLessonNew): Flowable<List<SessionPlaybackInfo>> {
        // Emits the stored rows only when there are any; an empty result completes without a value
        // so concat falls through to the remote source.
        val local = Flowable.create<List<SessionPlaybackInfo>>({
            val sessionPlaybackInfos =
                playbackDownloadDao.getPlaybackSessionsByLessonId(lesson.lessonId)
            if (sessionPlaybackInfos.isNotEmpty()) {
                it.onNext(sessionPlaybackInfos)
                it.onComplete()
            } else {
                it.onComplete()
            }
        }, BackpressureStrategy.DROP)
        // Each server record becomes a session row flagged false. The lesson and its sessions are
        // saved before the list is emitted, so the next call is answered from the local source.
        val remote = playbacksService.fetchPlaybacksInfo(PlaybackWrapper(lesson.sessionsInfo.map { it.id }))
            .map { result ->
                val info = result.data!!.map { info ->
                    SessionPlaybackInfo(
                        lesson.lessonId,
                        info.sessionId,
                        info.videoUrl,
                        info.videoSize, false
                    )
                }
                // Built from the lesson passed in rather than from the response, so the stored row
                // reflects the caller's name, type, subject, start time, teacher and order.
                val historyLessonInfo = HistoryLessonInfo(
                    lesson.name,
                    lesson.lessonType.value,
                    lesson.subject.text,
                    lesson.lessonId,
                    lesson.startTime,
                    lesson.teacherInfo.familyName,
                    lesson.order
                )
                historyLessonDao.insertHistoryLesson(historyLessonInfo)
                playbackDownloadDao.insertSessionPlaybacks(info)
                return@map info
            }
        // Locally stored playbacks win; the server is asked only when none are stored
        return Flowable.concat(local, remote)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .toFlowable()
    }

    override fun postPraise(
        sid: String,
        rewardType: Int
    ): Flowable<HfsResult<Any>> {
        // The block replaces a null data field with a bare Any(), so subscribers get a non-null
        // payload even when the server sends none.
        return playbacksService.postPraise(sid, PostReward(rewardType)).onSuccess(false) {
            it.data = it.data ?: Any()
        }
    }

    override fun postReward(sid: String, rewardType: Int): Flowable<HfsResult<Any>> {
        // Same null-data replacement as postPraise, against the reward endpoint.
        return playbacksService.postReward(sid, PostReward(rewardType)).onSuccess(false) {
            it.data = it.data ?: Any()
        }
    }

    override fun submitJudgement(sid: String, judgement: Judgement): Flowable<HfsResult<Any>> {
        return playbacksService.postJudgement(sid, judgement).onSuccess(false) {
            it.data = it.data ?: Any()
        }
    }

    override fun getPlaybackInfo(
        type: LessonType,
        lessonId: String
    ): Flowable<HfsResult<PlaybackInfo>> {
        // Each lesson type has its own service, but all return the same result type, so onSuccess
        // is applied once to whichever is chosen.
        return when (type) {
            LessonType.QA -> qaLessonsService.getLessonPlaybacks(lessonId)
            LessonType.FREE -> freeLessonsService.getPlaybackInfo(lessonId)
            LessonType.FORMAL -> formalLessonService.getPlaybackInfo(lessonId)
        }.onSuccess()
    }

    /**
     * Returns the raw records with no status filter and no local caching, unlike
     * uploadHistoryLesson.
     */
    override fun getPlaybackRecords(sessionIds: List<String>):
            Flowable<HfsResult<List<PlaybackRecordInfo>>> =
        playbacksService.fetchPlaybacksInfo(PlaybackWrapper(sessionIds))
            .onSuccess()

    /**
     * Synchronous lookup on the calling thread, with none of the io-scheduler wrapping the list
     * queries use.
     */
    override fun getHistoryLesson(lessonId: String) = historyLessonDao.findHistoryLessonById(lessonId)

    /**
     * Lessons whose download status is COMPLETE; getCachedHistoryLessons returns every other
     * status.
     */
    override fun getHistoryLessons(): Flowable<List<HistoryLessonInfo>> {
        return Flowable.fromCallable {
            historyLessonDao.getLessonsByStatus(LessonDownloadStatus.COMPLETE.value)
        }.subscribeOn(Schedulers.io())
    }

    override fun getCachedHistoryLessons(): Flowable<List<HistoryLessonInfo>> {
        return Flowable.fromCallable {
            historyLessonDao.getLessonsNotInStatus(LessonDownloadStatus.COMPLETE.value)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Fire-and-forget: the delete runs on io and its result or error is not passed back.
     */
    override fun deleteHistoryLesson(lessonInfo: HistoryLessonInfo) {
        Flowable.fromCallable {
            historyLessonDao.deleteLessonsByIds(listOf(lessonInfo.lessonId))
        }.subscribeOn(Schedulers.io()).subscribe()
    }
}
