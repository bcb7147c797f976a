/*
 * Lesson data for the app is fetched and lightly reshaped here, behind the LessonDataSource
 * interface. Most methods forward to one of the injected API services (v1 or v2) and return its
 * Flowable. Many route it through onSuccess or mapSuccessOr with a closure object that
 * post-processes the payload; some hand back the service result untouched. UserCache supplies
 * course-plan caching and a has-lessons flag. History paging objects call back into
 * getHistoryLessonWith, which stamps each lesson's homework with the last click time kept in the
 * answer cache.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api_v1.FormalLessonService
import com.allalix.hfs.fudao.datasource.channel.api_v1.FreeLessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.LessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PaymentsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PeriodPackageService
import com.allalix.hfs.fudao.datasource.channel.api_v1.PlaybacksService
import com.allalix.hfs.fudao.datasource.channel.api_v1.QALessonsService
import com.allalix.hfs.fudao.datasource.channel.api_v1.TeacherService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursePlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiagnosisAndSuggestion
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ErrorCodes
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
import com.allalix.hfs.fudao.datasource.channel.api_v2.LessonsV2Service
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.datasource.channel.cache.HomeworkAnswerCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.mvp.models.HistoryLessonPagination
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * Each dependency defaults to a kodein lookup made when the repository is constructed, so a
 * no-argument call wires the shared instances, while callers may pass their own.
 */
class LessonRepository(private val formalLessonService: FormalLessonService = kodein.instance(),
                       private val paymentsService: PaymentsService = kodein.instance(),
                       private val freeLessonsService: FreeLessonsService = kodein.instance(),
                       private val qaLessonsService: QALessonsService = kodein.instance(),
                       internal val lessonsService: LessonsService = kodein.instance(),
                       private val lessonsV2Service: LessonsV2Service = kodein.instance(),
                       private val teacherService: TeacherService = kodein.instance(),
                       internal val userCache: UserCache = kodein.instance(),
                       private val playbacksService: PlaybacksService = kodein.instance(),
                       private val periodService: PeriodPackageService = kodein.instance(),
                       // the answer cache is bound per user, keyed by the cached user's phone
                       internal val answerCache: HomeworkAnswerCache = kodein.with(kodein.instance<UserInfoCache>().phone).instance()) : LessonDataSource {
    /**
     * Booking forwards the service Flowable unchanged, with no onSuccess step, so the caller
     * receives the raw HfsResult.
     */
    override fun bookAppointmentClass(appointmentClassParam: AppointmentClassParam): Flowable<HfsResult<String>> {
        return formalLessonService.createAppointmentClass(appointmentClassParam)
    }

    override fun getMiniClass(miniClassParam: MiniClassParam): Flowable<HfsResult<MiniClass>> {
         return periodService.fetchMiniClass(miniClassParam).onSuccess()
    }

    override fun getCoursePlanList(forceRefresh: Boolean): Flowable<List<CoursePlan>> {
        // A null payload becomes an empty list, so the cache wrapper and subscribers never receive
        // null.
        val flowable = formalLessonService.getCoursePlans().map { it.data ?: listOf() }
        // The network Flowable and forceRefresh are both handed to userCache, which decides how
        // the cached course plans and this request are combined; the chain then subscribes on the
        // io scheduler.
        return userCache.applyCoursePlanCache(flowable, forceRefresh)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
    }

    /**
     * The requested type, including null, is passed with this repository to the closure that
     * builds the pager.
     */
    override fun createHistoryLessonPagination(type: LessonType?): Pagination<HistoryLessonItem> = LessonRepositoryCreateHistoryLessonPaginationClosure2(this, type)

    /**
     * This pager is created with a page size of 10 and asks for exactly 10 items per request,
     * starting at the skip offset it is given.
     */
    override fun getStudentHistoryLessonsPage(keyword: String?, sortOrder: Int): HistoryLessonPagination<StudentHistoryLessonNew> = object : HistoryLessonPagination<StudentHistoryLessonNew>(10) {
        override fun nextPage(skip: Int, take: Int): Flowable<List<StudentHistoryLessonNew>> {
            return getHistoryLessonWith(keyword, this.sortOrder, skip, 10)
                    .filterLoadMore()
                    .map {
                        // totalCount is refreshed from every page's response, and data is asserted
                        // non-null, so a null payload throws NullPointerException inside the
                        // stream and reaches subscribers as an error.
                        totalCount = it.data!!.total
                        it.data!!.lessons
                    }
        }

    }

    override fun getStudentHistoryLessons(pageSize: Int): HistoryLessonPagination<StudentHistoryLessonNew> = object : HistoryLessonPagination<StudentHistoryLessonNew>(pageSize) {
        override fun nextPage(skip: Int, take: Int): Flowable<List<StudentHistoryLessonNew>> {
            // This method takes only pageSize, so keyword and sortOrder here are the pager's own
            // properties, read each time a page is requested; changing them on the pager affects
            // the next page.
            return getHistoryLessonWith(keyword, sortOrder = sortOrder, skip = skip, take = take)
                    .filterLoadMore()
                    .map {
                        totalCount = it.data!!.total
                        it.data!!.lessons
                    }
        }

    }

    /**
     * Forwards the query to the lite history endpoint, then post-processes successful results
     * before returning them.
     */
    override fun getHistoryLessonWith(keyword: String?, sortOrder: String?, skip: Int, take: Int): Flowable<HfsResult<StudentHistoryLessonsNew>> =
            lessonsService.getLiteHistoricalLessons(keyword, sortOrder, skip, take)
                    .onSuccess {
                        // Each nested let skips a null level (data, lesson list, homework), so
                        // only lessons that carry homework are touched.
                        it.data?.let {
                            it.lessons?.let {
                                it.forEach {
                                    it.homework?.let {
                                        // The click time is looked up by homework id in the
                                        // per-user answer cache and written onto the response
                                        // object itself.
                                        it.checkedHomeworkClickTime = answerCache.getLastClickTime(it.id)
                                    }
                                }
                            }
                        }
                        // The block's result is the non-null data; reaching here with null data
                        // throws NullPointerException.
                        it.data!!
                    }

    override fun getLessonReport(lessonId: String, lessonType: LessonType): Flowable<HfsResult<ReportInfo>> =
            lessonsService.getLessonInfoById(lessonId, lessonType).onSuccess()

    /**
     * When isQa is true, playback comes from the free-lessons service rather than the QA service;
     * each branch wraps the result in its own closure.
     */
    override fun getReplayLessons(isQa: Boolean, lessonId: String): Flowable<HfsResult<PlaybackInfo>> =
            if (isQa)
                freeLessonsService.getPlaybackInfo(lessonId = lessonId)
                        .onSuccess { LessonRepositoryGetReplayLessonsClosure(it) }
            else
                formalLessonService.getPlaybackInfo(lessonId = lessonId)
                        .onSuccess { LessonRepositoryGetReplayLessonsClosure2(it) }

    override fun getPlaybackInfo(type: LessonType, lessonId: String): Flowable<HfsResult<PlaybackInfo>> {
        // The when covers FREE, FORMAL and QA with no else, so adding a LessonType value breaks
        // compilation here until it is given a branch.
        return when (type) {
            LessonType.FREE -> freeLessonsService.getPlaybackInfo(lessonId = lessonId)
            LessonType.FORMAL -> formalLessonService.getPlaybackInfo(lessonId = lessonId)
            LessonType.QA -> qaLessonsService.getLessonPlaybacks(lessonId = lessonId)
        }.onSuccess()
    }

    /**
     * Dates are sent as epoch milliseconds via Date.time, and an empty map is the fallback value
     * given to mapSuccessOr.
     */
    override fun getTimeTableLessons(start: Date, end: Date): Flowable<HfsResult<Map<YearMonthDay, List<TimeTableLesson>>>> =
            lessonsService.getTimetable(start.time, end.time)
                    .mapSuccessOr(mapOf(), false, LessonRepositoryGetCalenderLessonsClosure)

    /**
     * Same shape as the v1 timetable, but uses the v2 service and its own closure to build the
     * per-day map.
     */
    override fun getTimeTableInfos(start: Date, end: Date): Flowable<HfsResult<Map<YearMonthDay, List<TimeTableInfo>>>> =
            lessonsV2Service.fetchTimetable(start.time, end.time)
                    .mapSuccessOr(mapOf(), false, LessonRepositoryGetCalenderLessonsV2Closure)

    /**
     * A cached has-lessons flag short-circuits the network call and reports true with code 0 and an
     * empty message.
     */
    override fun isLessonAvailable(): Flowable<HfsResult<Boolean>> = if (userCache.hasLessons()) {
        Flowable.just<HfsResult<Boolean>>(HfsResult(ErrorCodes.SUCCESS, "", true))
    } else {
        // With no cached flag, the timetable length is fetched and turned into a boolean.
        lessonsService.getTimetableLength()
                .map {
                    if (it.success) {
                        // A length of 3 gives true; a missing data or length gives 0 and so false.
                        val flag = (it.data?.length ?: 0) > 0
                        // The flag is written to userCache only for successful responses, whether
                        // it is true or false.
                        userCache.setHasLessons(flag)
                        HfsResult(it.code, it.msg, flag)
                    } else {
                        // A failed response keeps the server's code and message but always reports
                        // false and leaves the cache untouched.
                        HfsResult(it.code, it.msg, false)
                    }
                }
    }

    /**
     * The report is sent under the named report argument, and the reply goes through onSuccess
     * with false and a dedicated closure.
     */
    override fun postQALessonReport(lessonId: String, param: QALessonReportParam): Flowable<HfsResult<Any>> =
            qaLessonsService.postLessonReport(lessonId, report = param).onSuccess(false, LessonRepositoryPostQALessonReportClosure)

    /**
     * Deletion is keyed by teacher id plus a record key, and the reply passes through its own
     * onSuccess closure.
     */
    override fun deleteLessonRecord(teacherId: String, key: String): Flowable<HfsResult<Any>> =
            formalLessonService.deleteLessonRecord(teacherId, key)
                    .onSuccess(false, LessonRepositoryDeleteLessonClosure)

    /**
     * An empty TeacherBasicInfo is the fallback value, and the list result is turned into a single
     * teacher by the closure.
     */
    override fun getTeacherInfo(teacher: String): Flowable<HfsResult<TeacherBasicInfo>> =
            teacherService.getTeacherBasicInfoList(teacher).mapSuccessOr(TeacherBasicInfo()) { LessonRepositoryGetTeacherInfoClosure(it)
            }

    /**
     * Passed through from the lessons service without post-processing.
     */
    override fun getSays(): Flowable<HfsResult<Says>> =
            lessonsService.getSays()

    override fun getQALessonReport(lessonId: String): Flowable<HfsResult<QALessonReportParam>> =
            qaLessonsService.getLessonReport(lessonId).map { it }

    override fun getTeacherJudgement(lessonId: String, lessonType: LessonType): Flowable<HfsResult<TeacherJudge>> =
            lessonsService.getTeacherJudgement(lessonId, lessonType)

    override fun getPlaybackItem(sid: String): Flowable<HfsResult<PlaybackItem>> =
            playbacksService.getPlaybackInfo(sid).onSuccess()

    /**
     * These report sections are forwarded unchanged, each keyed by lesson id and, where the
     * endpoint needs it, the lesson type.
     */
    override fun getLessonReportBasicInfo(lessonId: String, lessonType: LessonType): Flowable<HfsResult<LessonReportInfo>> =
            lessonsService.getLessonReportBasicInfo(lessonId, lessonType)

    override fun getKnowledgeProgress(lessonId: String, lessonType: LessonType): Flowable<HfsResult<List<KnowledgeProgressInfo>>> =
            lessonsService.getKnowledgeProgress(lessonId, lessonType)

    override fun getCreditInfo(lessonId: String, lessonType: LessonType): Flowable<HfsResult<List<CreditInfo>>> =
            lessonsService.getCreditInfo(lessonId, lessonType)

    override fun getInteractionStatistics(lessonId: String, lessonType: LessonType): Flowable<HfsResult<InteractionStatistics>> =
            lessonsService.getInteractionStatistics(lessonId, lessonType)

    override fun getDiagnosisAndSuggestion(lessonId: String): Flowable<HfsResult<DiagnosisAndSuggestion>> =
            lessonsService.getDiagnosisAndSuggestion(lessonId)

    /**
     * Notes go through onSuccess with false and a dedicated closure before reaching the caller.
     */
    override fun getThreeColorNote(lessonId: String, lessonType: LessonType): Flowable<HfsResult<List<ThreeColorNote>>> =
            lessonsService.getThreeColorNote(lessonId, lessonType)
                    .onSuccess(false, LessonRepositoryGetThreeColorNoteClosure)

    override fun getLessonsRecord(lessonsParam: LessonsParam): Flowable<HfsResult<HistoryLessonsRecord>> =
            formalLessonService.getHistoryLessonsRecord(lessonsParam)
                    .onSuccess()

    /**
     * Detail results go through onSuccess with false and their own closure.
     */
    override fun getLessonDetail(lessonId: String): Flowable<HfsResult<LessonDetail>> =
            lessonsService.getLessonDetail(lessonId)
                    .onSuccess(false, LessonRepositoryGetLessonDetailClosure)

    /**
     * An empty list is the fallback value for protocols, with a dedicated closure for successful
     * results.
     */
    override fun getLessonProtocolList(studentId: Int): Flowable<HfsResult<List<LessonProtocol>>> =
            paymentsService.getLessonProtocolList(studentId)
                    .mapSuccessOr(emptyList(), false, LessonRepositoryGetLessonProtocolListClosure)

}
