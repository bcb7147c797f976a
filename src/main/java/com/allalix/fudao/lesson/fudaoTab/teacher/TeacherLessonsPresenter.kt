/*
 * Loads today's timetable and passes it to the view, showing either the lessons or an empty state.
 * Building the presenter registers it on its view. refreshLessons shows a refresh indicator, asks
 * the lesson source for a window from midnight to 23:59:59 today, and routes the result.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay
import java.util.Date

class TeacherLessonsPresenter(
        override val view: TeacherLessonsContract.View,
        private val lessonDataSource: LessonDataSource = kodein.instance(),
        private val configDataSource: ConfigDataSource = kodein.instance()
): TeacherLessonsContract.Presenter {

    init {
        view.presenter = this
    }

    override fun refreshLessons(isRefresh: Boolean) {
        view.showRefresh()

        // The deprecated setters work in local time and leave milliseconds alone. A call at
        // 14:05:30.250 therefore gives a start of 00:00:00.250.
        val todayStartDate = Date().apply {
            hours = 0
            minutes = 0
            seconds = 0
        }
        // This is a separate Date(), set to 23:59:59 on the same local day and keeping its own
        // milliseconds.
        val todayEndDate = Date().apply {
            hours = 23
            minutes = 59
            seconds = 59
        }

        val flowable = lessonDataSource.getTimeTableInfos(todayStartDate, todayEndDate)
        // Errors and failure messages each go to a toast, and onFinally ends the refresh
        // indicator.
        flowable.uiSubscribeBy(
                onError = {
                    view.toast(it.messageOrDefault())
                },
                onFinally = {
                    view.finishRefresh()
                },
                onFail = {
                    view.toast(it.msg)
                },
                onNext = {
                    if (it.isNotEmpty() && it[todayStartDate.toYearMonthDay()] != null) {
                        // The result map is read with the key that toYearMonthDay gives for
                        // today's start. A missing key or an empty map shows the empty state.
                        view.showTodayLessons(it[todayStartDate.toYearMonthDay()]!!)
                    } else {
                        view.showEmptyTodayLessons()
                    }
                }
        )
    }
}
