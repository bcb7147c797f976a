/*
 * Declares the Retrofit endpoints for lessons. They cover timetable length and a time-ranged
 * timetable, paged full and lite history lists, a says feed, and a set of per-lesson calls keyed
 * by lessonId in the path. Most per-lesson calls take a lessonType query that defaults to FORMAL.
 * Kotlin fills that default in before Retrofit builds the request, so Kotlin callers always send
 * it. Each call returns a Flowable of HfsResult that requests on subscription.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiagnosisAndSuggestion
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InteractionStatistics
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbPlatform
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestionField
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KnowledgeProgressInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Says
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonsNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherJudge
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLength
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 *  课程
 *
 */
@BaseUrl("https://api.tutoring.example/v1/lessons/")
interface LessonsService {
    // 获取课表的时间长度
    @GET("timetable-length")
    fun getTimetableLength(): Flowable<HfsResult<TimeTableLength>>

    /**
     * Both bounds are sent exactly as given as Long query values. Nothing here checks that
     * startTime is not later than endTime.
     */
    @GET("timetable")
    fun getTimetable(@Query("startTime") startTime: Long, @Query("endTime") endTime: Long): Flowable<HfsResult<List<TimeTableLesson>>>

    /**
     * A null lessonType is dropped from the query string, so the list is fetched without a type
     * filter. start and limit are always sent.
     */
    @GET("historical-lessons")
    fun getHistoricalLessons(@Query("lessonType") lessonType: LessonType?, @Query("start") start: Int, @Query("limit") limit: Int): Flowable<HfsResult<HistoryLessonData>>

    @GET("{lessonId}/diagnosis-and-suggestion")
    fun getDiagnosisAndSuggestion(@Path("lessonId") lessonId: String): Flowable<HfsResult<DiagnosisAndSuggestion>>

    /**
     * This call sits under fd-report/ beside getLessonInfoById, and both default lessonType to
     * FORMAL. For any other kind of lesson, pass the LessonType explicitly.
     */
    @GET("{lessonId}/fd-report/basic-info")
    fun getLessonReportBasicInfo(@Path("lessonId") lessonId: String, @Query("lessonType") lessonType: LessonType = LessonType.FORMAL): Flowable<HfsResult<LessonReportInfo>>

    /**
     * Every parameter after lessonId has a default. So getLessonInfoById(id) sends
     * lessonType=FORMAL, questionFields=DEFAULT and deviceType=MOBILE. To change only deviceType,
     * pass it by name. Retrofit's string conversion turns the enum values into query text.
     */
    @GET("{lessonId}/fd-report/questions-detail")
    fun getLessonInfoById(@Path("lessonId") lessonId: String, @Query("lessonType") lessonType: LessonType = LessonType.FORMAL,
                          @Query("questionFields") questionFields: KbQuestionField = KbQuestionField.DEFAULT, @Query("deviceType") deviceType: KbPlatform = KbPlatform.MOBILE): Flowable<HfsResult<ReportInfo>>

    /**
     * subject and time are nullable filters, and each is left out of the URL when null. For
     * example, getLiteHistoricalLessons(null, null, 0, 10) sends only start=0&limit=10.
     */
    @GET("lite-historical-lessons")
    fun getLiteHistoricalLessons(@Query("subject") subject: String?, @Query("time") time: String?,
                                 @Query("start") start: Int, @Query("limit") limit: Int): Flowable<HfsResult<StudentHistoryLessonsNew>>

    /**
     * Takes no parameters and hits the fixed says path, so every subscription issues the same
     * request.
     */
    @GET("says")
    fun getSays(): Flowable<HfsResult<Says>>

    /**
     * The path is just the lessonId under the lessons base. A lessonId equal to a literal segment
     * such as says or timetable therefore builds the same URL as those calls. Retrofit URL-encodes
     * the value, so a slash becomes %2F.
     */
    @GET("{lessonId}")
    fun getLessonDetail(@Path("lessonId") lessonId: String): Flowable<HfsResult<LessonDetail>>

    /**
     * Takes the same lessonId and FORMAL default as the statistics, credit, progress and note
     * calls that follow; only the path suffix and the payload type differ.
     */
    @GET("{lessonId}/teacher-judgement")
    fun getTeacherJudgement(@Path("lessonId") lessonId: String, @Query("lessonType") lessonType: LessonType = LessonType.FORMAL): Flowable<HfsResult<TeacherJudge>>

    /**
     * 获取课程的互动统计
     */
    @GET("{lessonId}/interaction-statistics")
    fun getInteractionStatistics(@Path("lessonId") lessonId: String, @Query("lessonType") lessonType: LessonType = LessonType.FORMAL): Flowable<HfsResult<InteractionStatistics>>

    /**
     * 获取课程积分信息
     */
    @GET("{lessonId}/credit-info")
    fun getCreditInfo(@Path("lessonId") lessonId: String, @Query("lessonType") lessonType: LessonType = LessonType.FORMAL): Flowable<HfsResult<List<CreditInfo>>>
    /**
     * 获取课程的知识点进度
     */
    @GET("{lessonId}/knowledge-progress")
    fun getKnowledgeProgress(@Path("lessonId") lessonId: String, @Query("lessonType") lessonType: LessonType = LessonType.FORMAL): Flowable<HfsResult<List<KnowledgeProgressInfo>>>
    /**
     * 获取课程三色笔记
     */
    @GET("{lessonId}/three-color-note")
    fun getThreeColorNote(@Path("lessonId") lessonId: String, @Query("lessonType") lessonType: LessonType = LessonType.FORMAL): Flowable<HfsResult<List<ThreeColorNote>>>
}
