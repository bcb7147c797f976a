/*
 * Reads a Q&A lesson's playbacks and writes or reads back its post-lesson report, with each call
 * keyed by the lessonId path variable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QALessonReportParam
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@BaseUrl("https://api.example/v1/qa-lessons/")
interface QALessonsService {
    @GET("{lessonId}/playbacks")
    fun getLessonPlaybacks(@Path("lessonId") lessonId: String): Flowable<HfsResult<PlaybackInfo>>

    @POST("{lessonId}/post-lesson-report")
    fun postLessonReport(@Path("lessonId") lessonId: String,
                         @Body report: QALessonReportParam): Flowable<HfsResult<Any>>

    @GET("{lessonId}/post-lesson-report")
    fun getLessonReport(@Path("lessonId") lessonId: String):
            Flowable<HfsResult<QALessonReportParam>>
}
