/*
 * Loads playback info, submits ratings and resolves playback status for the pad playback screen,
 * passing each result to the view. Every call follows the same pattern: show a progress message,
 * subscribe through uiSubscribeBy, and dismiss the progress in onFinally. Errors thrown by the
 * stream go to the first lambda. Server-side failures arrive as an HfsResult in onFail. Success
 * goes to onNext.
 */
package com.dravotec.bussiness.pad

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CPlaybackStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Judgement
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackRecordInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import timber.log.Timber

/**
 * isTeacher decides which side's rating fields are submitted. addStatus uses playbackDataSource,
 * while the other calls use dataSource, and both default to a kodein-resolved PlaybackDataSource.
 */
class PadPlaybackPresenter(override val view: PadPlaybackContract.View,
                           private val isTeacher: Boolean,
                           private val playbackDataSource: PlaybackDataSource = kodein.instance(),
                           private val dataSource: PlaybackDataSource = kodein.instance())
    : PadPlaybackContract.Presenter {

    override fun getPlaybackInfo(lessonType: LessonType, lessonId: String) {
        view.showProgress("正在获取回放信息...")
        dataSource.getPlaybackInfo(lessonType, lessonId)
                .uiSubscribeBy({
                    // Stream errors are logged and replace the screen with the fail view.
                    Timber.e(it)
                    view.showFailView()
                }, onFinally = {
                    view.dismissProgress()
                }, onFail = { result: HfsResult<PlaybackInfo> ->
                    view.toast(result.msg)
                    if (result.code == -1) {
                        view.showFailView()
                    }
                }, onNext = {
                    view.hideDefaultView()
                    view.showPlaybackInfo(it)
                })

    }

    override fun commitJudgement(playbackItem: PlaybackItem) {
        view.showProgress("正在提交评论...")
        // Only the current side's score and comment are sent
        val judgement = if (isTeacher) {
            // Named arguments fill only the teacher fields, so the student fields keep the
            // constructor defaults. The else branch does the reverse.
            Judgement(playbackItem.type, playbackItem.teacherId,
                    teacherJudgementScore = playbackItem.teacherJudgementScore,
                    teacherJudgementComment = playbackItem.teacherJudgementComment)
        } else {
            Judgement(playbackItem.type, playbackItem.teacherId,
                    studentJudgementScore = playbackItem.studentJudgementScore,
                    studentJudgementComment = playbackItem.studentJudgementComment)
        }
        dataSource.submitJudgement(playbackItem.sessionId, judgement)
                .uiSubscribeBy({
                    // Thrown errors toast their message, or the fallback text when there is none.
                    view.toast(it.messageOrDefault("提交失败"))
                }, onFinally = {
                    view.dismissProgress()
                }, onFail = {
                    view.toast(it.msg)
                }, onNext = {
                    view.showNewComment(playbackItem)
                })
    }

    /*
     * Fills in the item's playback status (and video url once generated), then opens the playback page
     */
    override fun addStatus(playbackItem: PlaybackItem) {
        view.showProgress("正在获取回放.....")
        // Only this item's session is requested, so at most the first returned record is used.
        playbackDataSource.getPlaybackRecords(listOf(playbackItem.sessionId))
                .uiSubscribeBy({
                    view.toast(it.messageOrDefault())
                }, onFinally = {
                    view.dismissProgress()
                }, onFail = { result: HfsResult<List<PlaybackRecordInfo>> ->
                    playbackItem.status = CPlaybackStatus.PLAYBACK_NOT_VIDEO
                    view.showPlaybackPage(playbackItem)
                }, onNext = {
                    if (it.isNotEmpty()) {
                        val playBackRecordInfo = it[0]
                        playbackItem.status = playBackRecordInfo.status
                        // The URL is copied only for a generated video. Any other status leaves
                        // playbackUrl as it was.
                        if (playBackRecordInfo.status == CPlaybackStatus.PLAYBACK_SUCCESS_GENERATED) {
                            playbackItem.playbackUrl = playBackRecordInfo.videoUrl
                        }
                    } else {
                        // An empty record list is handled like a failure: the item is marked as
                        // having no video.
                        playbackItem.status = CPlaybackStatus.PLAYBACK_NOT_VIDEO
                    }
                    view.showPlaybackPage(playbackItem)
                })

    }

}
