/*
 * Drives a teacher's lesson calendar. It fetches one month of timetable entries from
 * LessonDataSource, gives them to the view to hold, and shows the lessons of the chosen day. The
 * constructor registers itself as the view's presenter. The view's cached months decide whether
 * getMonthlyLessons makes a request. When data arrives, the last date passed to selectDate is
 * drawn again, so a day picked before its month loaded is filled in.
 */
package com.allalix.fudao.lesson.curriculum.teacher

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.widget.calendar.YearMonth
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.firstDayOf
import com.allalix.hfs.fudao.widget.calendar.lastDayOf
import com.allalix.hfs.fudao.widget.calendar.toDate

class TeacherCurriculumPresenter(
        override val view: TeacherCurriculumContract.View,
        val dataSource: LessonDataSource = kodein.instance(),
        private val configDataSource: ConfigDataSource = kodein.instance()
) : TeacherCurriculumContract.Presenter {

    init {
        view.presenter = this
    }

    override fun getMonthlyLessons(yearMonth: YearMonth, reload: Boolean) {
        // The request is skipped only when that month is already held by the view and reload is
        // false.
        if (view.hasLessonsOfMonth(yearMonth) && !reload) return
        // Include the whole last day of the month
        val lastDay = yearMonth.lastDayOf().toDate()
        // These setters change lastDay itself, moving the range end to 23:59:59 of that day;
        // milliseconds stay as toDate left them.
        lastDay.hours = 23
        lastDay.minutes = 59
        lastDay.seconds = 59
        val flow = dataSource.getTimeTableInfos(yearMonth.firstDayOf().toDate(), lastDay)
        flow.uiSubscribeBy(
                onError = {
                    view.toast(it.messageOrDefault())
                },
                onFail = {
                    view.toast(it.msg)
                },
                onFinally = {
                    view.finishRefresh()
                    view.dismissProgress()
                },
                onNext = { response ->
                    view.addLessonsOfMonth(yearMonth, response)
                    selectedDay?.let {
                        // This runs only if selectDate has been called; until then, a finished
                        // load shows no day.
                        showDay(it)
                    }
                }
        )
    }

    /**
     * Holds the last date passed to selectDate, or null before the first call.
     */
    private var selectedDay: YearMonthDay? = null
    override fun selectDate(yearMonthDay: YearMonthDay) {
        selectedDay = yearMonthDay
        showDay(yearMonthDay)
    }

    private fun showDay(date: YearMonthDay) {
        // A date the view holds no lessons for is handled the same as one with an empty list.
        val day = view.getLessonsAt(date) ?: emptyList()
        if (day.isEmpty()) {
            view.showEmptyView()
        } else {
            view.showLessons(date, day)
        }
    }

    override fun reload() {
        // This only starts a class-config fetch with no callbacks passed; it does not request any
        // lessons.
        configDataSource.fetchClassConfig().uiSubscribeBy()
    }
}
