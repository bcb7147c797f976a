/*
 * Forwards each data-source request to one of two collaborators: picture, courseware,
 * error-report, payment, feedback, comment and today's-period calls go to PlaybacksService, and
 * file uploads go to KSCloudDataSource. Most calls wrap their arguments into a request entity,
 * return the service's Flowable, and attach an onSuccess block that fills a null data field with a
 * placeholder object. No state is shared between calls beyond the two injected collaborators, so
 * they can be made in any order.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.PlaybacksService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassFeedback
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ErrorReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayBean
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PictureInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackCommentParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PostPictureResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TodayPeriodInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UsedCoursewaresInfos
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.FudaoDataSource
import com.allalix.hfs.fudao.datasource.repositories.KSCloudDataSource
import io.reactivex.Flowable
import java.io.File

/**
 * Holds no state of its own; both collaborators come in through the constructor.
 */
class FudaoRepository(
        private val playbacksService: PlaybacksService,
        private val ksCloudDataSource: KSCloudDataSource) :
        FudaoDataSource {

    /**
     * The picture result is returned as the service gives it, with no onSuccess block, so its data
     * is not given a default here.
     */
    override fun uploadPicture(
            sid: String,
            pictureInfo: PictureInfo
    ): Flowable<HfsResult<PostPictureResult>> {
        return playbacksService.postUsedPicture(sid, pictureInfo)
    }

    override fun postUsedCoursewares(
            sid: String,
            usedCoursewaresInfos: UsedCoursewaresInfos
    ): Flowable<HfsResult<Any>> {
        return playbacksService.postUsedCoursewares(sid, usedCoursewaresInfos)
                .onSuccess(false) {
                    // When the result carries no data, a bare Any() is stored, so code reading
                    // data from this result sees a non-null value instead of null.
                    it.data = it.data ?: Any()
                }
    }

    override fun errorReport(
            sid: String,
            errReportPoints: List<Int>,
            errReportDescription: String
    ): Flowable<HfsResult<Any>> {
        // The point list and description are wrapped into one ErrorReport body; an empty list is
        // passed through unchanged.
        return playbacksService.postErrorReport(sid, ErrorReport(errReportPoints, errReportDescription))
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }

    override fun payBean(sid: String, status: Int): Flowable<HfsResult<Any>> {
        return playbacksService.postPayoff(sid, PayBean(status))
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }

    override fun feedback(sid: String, progress: Int): Flowable<HfsResult<Any>> {
        return playbacksService.postFeedback(sid, ClassFeedback(progress))
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }

    override fun addTeacherJudgement(sid: String, score: Float, comment: String): Flowable<HfsResult<Any>> {
        // Only the teacher's score and comment are filled here, by name. The lesson type and
        // teacher id keep whatever defaults PlaybackCommentParam declares.
        return playbacksService.postPlaybackComment(sid, PlaybackCommentParam(teacherJudgementScore = score, teacherJudgementComment = comment))
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }


    override fun addStudentJudgement(
            sid: String,
            lessonType: LessonType,
            teacherId: String,
            score: Float,
            comment: String
    ): Flowable<HfsResult<Any>> {
        // The four arguments go in by position, so their order must match PlaybackCommentParam's
        // constructor: lesson type, teacher id, score, then comment.
        return playbacksService.postPlaybackComment(sid, PlaybackCommentParam(lessonType, teacherId, score, comment))
                .onSuccess(false) {
                    it.data = it.data ?: Any()
                }
    }

    /**
     * Returns the Flowable from KSCloudDataSource directly, with no HfsResult wrapper and no
     * default for a missing value.
     */
    override fun requestUploadUrl(file: File): Flowable<String> {
        return ksCloudDataSource.uploadFileAndGetUrl(file)
    }

    override fun getTodayPeriods(studentUsername: String, lessonType: LessonType): Flowable<HfsResult<TodayPeriodInfo>> {
        // Sends the enum's value field rather than the LessonType itself.
        return playbacksService.getTodayPeriods(studentUsername, lessonType.value)
                .onSuccess(false) {
                    // A missing payload becomes an empty TodayPeriodInfo built with its
                    // no-argument constructor.
                    it.data = it.data ?: TodayPeriodInfo()
                }
    }

}
