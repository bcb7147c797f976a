/*
 * Loads a lesson's playback list in two chained requests: it fetches the lesson's playback info,
 * then the playback records for those sessions. It merges each record's status and video URL into
 * the matching playbacks, tags every playback with the lesson type and passes the info to the
 * view. Failures at either stage are shown as toasts, and each stage calls dismissProgress in its
 * own onFinally.
 */
package com.dravotec.bussiness.lesson

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault

/**
 * Both data sources default to instances resolved from the kodein container when the caller passes
 * none.
 */
class LessonPlaybackListPresenter(override val view: LessonPlaybackListContract.View,
                                  private val lessonDataSource: LessonDataSource = kodein.instance(),
                                  private val playbackDataSource: PlaybackDataSource = kodein.instance())
    : LessonPlaybackListContract.Presenter {
    /**
     * The info is not shown directly; onNext hands it to addStatus, so the view only receives the
     * list after records are merged.
     */
    override fun loadPlaybackList(lessonId: String, lessonType: LessonType) {
        lessonDataSource.getPlaybackInfo(lessonType, lessonId)
                .uiSubscribeBy(
                        onFail = { view.toast(it.msg) },
                        onNext = {
                            addStatus(it, lessonType)
                        },
                        onError = {
                            view.toast(it.messageOrDefault())
                        },
                        onFinally = {
                            view.dismissProgress()
                        }
                )
    }

    private fun addStatus(info: PlaybackInfo, lessonType: LessonType) {
        // Matching is a nested loop over records and playbacks. A playback with no matching record
        // keeps its existing status and URL, and if several records share a sessionId, the last
        // one wins.
        playbackDataSource.getPlaybackRecords(info.playbacks.map { it.sessionId })
                .uiSubscribeBy(
                        onFail = { view.toast(it.msg) },
                        onNext = {
                            it.forEach { record ->
                                info.playbacks.forEach { playback ->
                                    if (record.sessionId == playback.sessionId){
                                        // This mutates the playback objects inside info in place,
                                        // so the same info instance is what reaches
                                        // showLessonPlayback.
                                        playback.status = record.status
                                        playback.playbackUrl = record.videoUrl
                                    }
                                }
                            }
                            info.playbacks.forEach { it.type = lessonType }
                            view.showLessonPlayback(info)
                        },
                        onError = {
                            view.toast(it.messageOrDefault())
                        },
                        onFinally = {
                            view.dismissProgress()
                        }
                )
    }
}
