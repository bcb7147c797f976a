/*
 * Loads data for the booking screens from the teacher, lesson, user and config sources. It keeps
 * the teacher, the rules config and the timetable in AppointmentClassCache. Each fetch updates the
 * view when its request returns. fetchAllAppointmentData reuses the cached teacher timetable,
 * while fetchFollowInfo fetches a chosen teacher's timetable afresh, and both merge it with the
 * student's lessons through loadTimetable.
 */
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OneTimeNotifyType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RelationType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherTimeTableClass
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.TeacherDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import java.util.Date

/**
 * The booking screens' presenter (its source is missing; written from the contract, the phone and pad
 * fragments' calls and its closure files): bound teachers, the chosen teacher's busy and free times with
 * the student's own lessons over the 91 bookable days, the rule notice and the booking itself.
 */
class AppointmentClassPresenter(override val view: AppointmentClassContract.View) : AppointmentClassContract.Presenter {

    private val teacherDataSource: TeacherDataSource = kodein.instance()
    private val lessonDataSource: LessonDataSource = kodein.instance()
    private val userDataSource: UserDataSource = kodein.instance()
    private val cache: AppointmentClassCache = kodein.instance()
    private val configDataSource: ConfigDataSource = kodein.instance()

    override fun fetchTeacherList() {
        teacherDataSource.getBindTeachers(RelationType.FORMAL).uiSubscribeBy(onFail = { view.toast(it.msg) }) {
            // Only the first teacher of a non-empty list is cached. An empty list is still shown
            // but leaves the previously cached teacher in place.
            if (it.isNotEmpty()) cache.teacherInfo = it.first()
            view.showTeacher(it)
        }
    }

    /** The booking rules, then the student's timetable (with the cached teacher's when one is chosen). */
    override fun fetchAllAppointmentData() {
        // Timetable loading starts only once the config has arrived and been cached.
        configDataSource.fetchClassConfig().uiSubscribeBy {
            cache.classConfig = it
            loadTimetable(null)
        }
    }

    /** A teacher was chosen: their follow-up contact and timetable. */
    override fun fetchFollowInfo(traineeId: String) {
        userDataSource.getFollowInfo().uiSubscribeBy { view.showFollowInfo(it) }
        // This runs alongside the follow-info request, so the two results can reach the view in
        // either order.
        loadTimetable(traineeId)
    }

    private fun loadTimetable(teacherId: String?) {
        val start = Date()
        // 91 days in milliseconds is 7,862,400,000. The 91L keeps the product in Long, because as
        // an Int it would overflow past 2,147,483,647.
        val end = Date(start.time + 91L * 24 * 60 * 60 * 1000)
        // With no teacher id, the cached teacher classes and free times are wrapped in code-0
        // results. The zip still gets three sources, and only the student's lessons are fetched
        // anew.
        val teacherClasses: Flowable<HfsResult<List<TeacherTimeTableClass>>> = if (teacherId == null)
            Flowable.just(HfsResult(0, "", cache.getTimetable().first)) else teacherDataSource.getTimeTable(teacherId, start, end)
        val freeTimes: Flowable<HfsResult<Map<String, List<FreeTimeInfo>>>> = if (teacherId == null)
            Flowable.just(HfsResult(0, "", cache.getTimetable().third)) else teacherDataSource.getFreeTimeTable(teacherId)
        // zip waits for one result from each source. The first failed result, checked in teacher,
        // lessons, free-time order, gives its code and message with no data. Otherwise, null data
        // becomes empty lists or maps.
        Flowable.zip(teacherClasses, lessonDataSource.getTimeTableLessons(start, end), freeTimes,
                Function3<HfsResult<List<TeacherTimeTableClass>>, HfsResult<Map<YearMonthDay, List<TimeTableLesson>>>, HfsResult<Map<String, List<FreeTimeInfo>>>, HfsResult<Timetable>> { t, l, f ->
                    val failed = listOf(t, l, f).firstOrNull { !it.success }
                    if (failed != null) HfsResult(failed.code, failed.msg, null)
                    else HfsResult(0, "", Timetable(t.data.orEmpty(), l.data.orEmpty(), f.data.orEmpty()))
                }).uiSubscribeBy(onFail = { view.toast(it.msg) }) { (classes, lessons, free) ->
            cache.saveTimetable(classes, lessons.mapValues { it.value.toMutableList() }, free.mapValues { it.value.toMutableList() })
            // The cache has taken mutable copies of each day's lesson and free-time lists, while
            // the view gets the merged lists as they came. The Timetable triple's destructuring
            // supplies the three parts.
            view.showAllAppointmentData(classes, lessons, free)
        }
    }

    override fun commitAppointment(traineeId: String, classes: List<AppointmentClassInfo>, studentNotes: String?) {
        view.showProgress("正在提交...")
        // A request error shows DEFAULT with a fixed network message. A failed result maps its
        // code to the AppointmentResult with that value, or to DEFAULT when none matches, and a
        // null message becomes empty.
        lessonDataSource.bookAppointmentClass(AppointmentClassParam(traineeId, classes, studentNotes))
                .uiSubscribeBy(onError = { view.showCommitResult(AppointmentResult.DEFAULT, "网络错误，请稍后重试") },
                        onFinally = { view.dismissProgress() },
                        onFail = { r -> view.showCommitResult(AppointmentResult.values().firstOrNull { it.value == r.code } ?: AppointmentResult.DEFAULT, r.msg ?: "") }) {
                    view.showCommitResult(AppointmentResult.SUCCESS, it)
                }
    }

    /** Once the guide is seen (or was before): whether the booking rules still have to be agreed to. */
    override fun onGuideChecked() {
        // The status is true only when some notice of the rule type still has isNeed set, and an
        // empty notice list gives false.
        userDataSource.getUserBasicInfo().uiSubscribeBy(onFail = AppointmentClassPresenterGetAppointmentRuleStatusClosure2) { info ->
            view.showAppointmentRuleStatus(info.notify.any { it.type == OneTimeNotifyType.CLASS_APPOINTMENT_RULE && it.isNeed })
        }
    }

    /** The student agreed to the booking rules: the one-time notice is not shown again. */
    override fun checkAppointmentRule() {
        // The success lambda is empty, so nothing on screen changes on success.
        userDataSource.setOneTimeNotify(OneTimeNotifyType.CLASS_APPOINTMENT_RULE).uiSubscribeBy { }
    }
}

private typealias Timetable = Triple<List<TeacherTimeTableClass>, Map<YearMonthDay, List<TimeTableLesson>>, Map<String, List<FreeTimeInfo>>>
