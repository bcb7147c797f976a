/*
 * Loads a lesson report and prepares playback details for the view, showing a progress message
 * while each request runs and dismissing it when the stream ends. For playback, the lesson's
 * playback item and its recording status are fetched together and merged into one object before
 * the view receives it.
 */
package com.allalix.fudao.lessonreport

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import io.reactivex.rxkotlin.Flowables

/**
 * Both data sources default to instances resolved from kodein() unless passed in.
 */
class LessonReportPresenter(override val view: LessonReportContract.View,
                            private val lessonDataSource: LessonDataSource = kodein().instance(),
                            private val playbackDataSource: PlaybackDataSource = kodein().instance()) : LessonReportContract.Presenter {

    override fun loadLessonReport(lessonId: String, lessonType: LessonType) {
        view.showProgress("加载报告中")
        // Thrown errors toast their message or a default, failed responses toast their own msg,
        // and onFinally dismisses the progress.
        lessonDataSource.getLessonReport(lessonId, lessonType)
                .uiSubscribeBy(onError = {
                    view.toast(it.messageOrDefault())
                }, onFinally = {
                    view.dismissProgress()
                }, onFail = {
                    view.toast(it.msg)
                }, onNext = {
                    view.showLessonReport(it)
                })
    }

    override fun openPlayback(sid: String, startOffSet: Long, endOffSet: Long) {
        view.showProgress("获取回放地址中")
        // zip emits only once both sources have emitted, pairing the item with the status list for
        // the single requested sid.
        Flowables.zip(lessonDataSource.getPlaybackItem(sid), playbackDataSource.getPlaybackRecords(listOf(sid))).normalUiSubscribeBy(
                onError = {
                    view.toast(it.messageOrDefault())
                }, onFinally = {
            view.dismissProgress()
        }, onNext = {
            // it.first 回放item
            // it.second 回放状态信息

            if (it.first.success && it.first.data != null) {
                val playback = it.first.data!!
                if (it.second.success && it.second.data != null && !it.second.data.isNullOrEmpty()) {
                    // Only the first status record is read, since the request names just one sid.
                    val playbackStatus = it.second.data!![0]
                    playback.status = playbackStatus.status
                    // The URL is copied only for a generated recording; other statuses keep the
                    // item's own playbackUrl.
                    if (playbackStatus.status == CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED) {
                        playback.playbackUrl = playbackStatus.videoUrl
                    }
                } else {
                    // A failed or empty status response marks the playback as having no video.
                    playback.status = CPlaybackStatus.PLAYBACK_NOT_VIDEO
                }

                view.showPlaybackInfo(playback, startOffSet, endOffSet)
            } else {
                // A failed or empty item response shows only a toast.
                view.toast(it.first.msg)
            }
        })
    }
}
