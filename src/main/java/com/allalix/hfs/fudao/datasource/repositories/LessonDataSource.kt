/*
 * Declares lesson queries and commands: history paging, booking, playback, per-lesson reports and
 * notes, teacher info, and two timetables keyed by YearMonthDay for a start and end date. History
 * can be read three ways: a Pagination of HistoryLessonItem filtered by an optional LessonType, a
 * HistoryLessonPagination of StudentHistoryLessonNew sized by pageSize, or a raw skip and take
 * call to getHistoryLessonWith. Every Flowable call except getCoursePlanList wraps its payload in
 * HfsResult, so callers unwrap that envelope first.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursePlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiagnosisAndSuggestion
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonsRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InteractionStatistics
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KnowledgeProgressInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonProtocol
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonsParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClass
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClassParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QALessonReportParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Says
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonsNew
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherBasicInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherJudge
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.mvp.models.HistoryLessonPagination
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import io.reactivex.Flowable
import java.util.Date

/**
 * Five methods default classType to LessonType.FORMAL: getLessonReportBasicInfo,
 * getTeacherJudgement, getInteractionStatistics, getCreditInfo and getKnowledgeProgress. Kotlin
 * makes implementations inherit these defaults and forbids redeclaring them, so changing one here
 * changes it for every caller that omits the argument. getLessonReport and getThreeColorNote have
 * no default and must be given a type.
 */
interface LessonDataSource {
    /**
      学生历史课程
     */
    fun createHistoryLessonPagination(type: LessonType?): Pagination<HistoryLessonItem>

    /***
     * 获取学生历史课程
     */
    fun getStudentHistoryLessons(pageSize: Int): HistoryLessonPagination<StudentHistoryLessonNew>

    /***
     * 获取学生历史课程
     */
    fun getStudentHistoryLessonsPage(extraParams: String?, pageSize:Int): HistoryLessonPagination<StudentHistoryLessonNew>

    /**
     * 判断是否有可以学习的课程
     */
    fun isLessonAvailable(): Flowable<HfsResult<Boolean>>

    /**
     *预约下次课
     */
    fun bookAppointmentClass(param: AppointmentClassParam): Flowable<HfsResult<String>>

    /**
     * 获取回放信息
     */
    fun getPlaybackInfo(classType: LessonType, lessonId: String): Flowable<HfsResult<PlaybackInfo>>

    /**
     * 获取指定日期课程记录
     */
    fun getLessonsRecord(param: LessonsParam): Flowable<HfsResult<HistoryLessonsRecord>>

    /**
     *获取小班课
     */
    fun getMiniClass(param: MiniClassParam): Flowable<HfsResult<MiniClass>>

    /**
     * 获取老师信息
     */
    fun getTeacherInfo(teacherId: String): Flowable<HfsResult<TeacherBasicInfo>>

    /**
     * The lesson id comes before the class type here, the reverse of getPlaybackInfo, so
     * positional calls must keep this order.
     */
    fun getLessonReport(lessonId: String, classType: LessonType): Flowable<HfsResult<ReportInfo>>

    /**
     * Emits a bare list with no HfsResult wrapper, unlike the other Flowable calls here, so
     * callers have no result envelope to inspect.
     */
    fun getCoursePlanList(forceRefresh:Boolean): Flowable<List<CoursePlan>>

    /**
     * Selects the lesson kind with a Boolean flag rather than a LessonType, yet emits the same
     * PlaybackInfo as getPlaybackInfo.
     */
    fun getReplayLessons(formal: Boolean, lessonId: String): Flowable<HfsResult<PlaybackInfo>>

    fun getSays(): Flowable<HfsResult<Says>>

    fun getLessonProtocolList(param: Int): Flowable<HfsResult<List<LessonProtocol>>>

    /**
     * 获取评价参数
     */
    fun getQALessonReport(lessonId: String): Flowable<HfsResult<QALessonReportParam>>

    /**
     * 获取课节评价信息
     */
    fun getLessonReportBasicInfo(lessonId: String, classType: LessonType = LessonType.FORMAL):
            Flowable<HfsResult<LessonReportInfo>>

    /**
     * 提交课评价结果
     */
    fun postQALessonReport(lessonId: String, param: QALessonReportParam): Flowable<HfsResult<Any>>

    /**
     * 删除录播课
     */
    fun deleteLessonRecord(teacherId: String, key: String): Flowable<HfsResult<Any>>

    /**
     * 获取学生历史课程
     */
    fun getHistoryLessonWith(
        extraParams: String?,
        courseType: String?,
        skip: Int,
        take: Int
    ): Flowable<HfsResult<StudentHistoryLessonsNew>>

    /**
     * 获取课程表
     */
    fun getTimeTableLessons(start: Date, end: Date): Flowable<HfsResult<Map<YearMonthDay, List<TimeTableLesson>>>>
    /**
     * get timeTableInfo
     */
    fun getTimeTableInfos(start: Date, end: Date): Flowable<HfsResult<Map<YearMonthDay, List<TimeTableInfo>>>>

    /**
     * 获取指定课节的回放视频
     */
    fun getPlaybackItem(lessonId: String): Flowable<HfsResult<PlaybackItem>>

    /**
     * 老师评语
     */
    fun getTeacherJudgement(
        lessonId: String,
        classType: LessonType = LessonType.FORMAL
    ): Flowable<HfsResult<TeacherJudge>>

    /**
     * Takes only the lesson id, while the report queries next to it also take a class type.
     */
    fun getDiagnosisAndSuggestion(
        lessonId: String
    ): Flowable<HfsResult<DiagnosisAndSuggestion>>

    /**
     * A call such as getInteractionStatistics("L1") is the same as passing LessonType.FORMAL as
     * the second argument.
     */
    fun getInteractionStatistics(
        lessonId: String,
        classType: LessonType = LessonType.FORMAL
    ): Flowable<HfsResult<InteractionStatistics>>

    /**
     * 获取课题信息
     */
    fun getLessonDetail(lessonId: String): Flowable<HfsResult<LessonDetail>>

    /**
     * 学分详情
     */
    fun getCreditInfo(
            lessonId: String,
            classType: LessonType = LessonType.FORMAL
    ): Flowable<HfsResult<List<CreditInfo>>>

    /**
     * 知识点掌握情况
     */
    fun getKnowledgeProgress(
        lessonId: String,
        classType: LessonType = LessonType.FORMAL
    ): Flowable<HfsResult<List<KnowledgeProgressInfo>>>

    /**
     * 三色笔记
     */
    fun getThreeColorNote(
        lessonId: String,
        classType: LessonType
    ): Flowable<HfsResult<List<ThreeColorNote>>>
}
