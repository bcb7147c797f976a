/*
 * Presenter for a student's lesson calendar: it loads a month's timetable lessons from
 * LessonDataSource, stores them in the view, and shows the lessons of a chosen day.
 * getMonthlyLessons fetches lessons from the first day of the month to the last second of its last
 * day and hands them to the view's per-month store. currentDay is state shared by both paths:
 * getDailyLessons sets it, and every later month load redraws that day with the new data. The
 * presenter also cancels a lesson, refreshes the class config and loads follow info, each through
 * a uiSubscribeBy callback on the view.
 */
package com.allalix.fudao.lesson.curriculum.student

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.widget.calendar.YearMonth
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.firstDayOf
import com.allalix.hfs.fudao.widget.calendar.lastDayOf
import com.allalix.hfs.fudao.widget.calendar.toDate
import timber.log.Timber

class CurriculumPresenter(override val view: CurriculumContract.View,
                          private val userDataSource: UserDataSource = kodein.instance(),
                          private val dataSource: LessonDataSource = kodein.instance(),
                          private val configDataSource: ConfigDataSource = kodein.instance())
    : CurriculumContract.Presenter {

    init {
        // The presenter registers itself with the view as soon as it is built, so the view can
        // call it back right away.
        view.presenter = this
    }

    /**
     * Stays null until getDailyLessons runs; while it is null, a finished month load does not
     * redraw any day.
     */
    private var currentDay: YearMonthDay? = null

    override fun getMonthlyLessons(yearMonth: YearMonth, byUser: Boolean, force: Boolean) {
        // Skips the request when the view already holds this month, unless force is true.
        if (view.hasLessonsOfMonth(yearMonth) && !force) {
            return
        }
        // 截止到当月最后一天的最后一秒
        val lastDate = yearMonth.lastDayOf().toDate()
        with(lastDate) {
            hours = 23
            minutes = 59
            seconds = 59
        }
        // On success the month is stored first and the selected day is redrawn after, so the list
        // reads the fresh data; onFinally ends refresh and progress whether the request succeeds
        // or fails.
        dataSource.getTimeTableLessons(yearMonth.firstDayOf().toDate(), lastDate).uiSubscribeBy(
                onNext = {
                    view.addLessonsOfMonth(yearMonth, it)
                    currentDay?.let { showDayLessons(it) }
                }, onError = {
            view.toast(it.messageOrDefault())
        }, onFail = {
            view.toast(it.msg)
        }, onFinally = {
            view.finishRefresh()
            view.dismissProgress()
        })
    }

    override fun refresh() {
        // Errors are ignored, and no result is passed to the view here.
        configDataSource.fetchClassConfig().uiSubscribeBy(onError = { })
    }

    /**
     * 获取某天的课程，先把这天置为选中天。
     */
    override fun getDailyLessons(yearMonthDay: YearMonthDay) {
        currentDay = yearMonthDay
        showDayLessons(yearMonthDay)
    }

    private fun showDayLessons(yearMonthDay: YearMonthDay) {
        // A null result from the view is treated as a day with no lessons.
        val lessons = view.getLessonsAt(yearMonthDay) ?: emptyList()
        // In guide mode the list is shown even when it is empty, with usingSampleData set to true,
        // and then the cancel-class guide is shown.
        if (view.guideHelper.needShowGuide()) {
            view.guideHelper.usingSampleData = lessons.isEmpty()
            view.showLessons(yearMonthDay, lessons)
            view.showCancelClassGuide()
        } else {
            if (lessons.isEmpty()) {
                view.showEmptyView()
            } else {
                view.showLessons(yearMonthDay, lessons)
            }
        }
    }

    override fun cancelLesson(teacherId: String, key: String) {
        // Progress shows before the request and is dismissed in onFinally.
        view.showProgress()
        dataSource.deleteLessonRecord(teacherId, key).uiSubscribeBy(
                onFinally = {
                    view.dismissProgress()
                },
                onError = {
                    Timber.e(it)
                    view.toast(it.messageOrDefault())
                },
                onFail = {
                    if (it.code == 6417) {
                        // Failure code 6417 gets a fixed message; any other failure shows the
                        // server's msg.
                        view.toast("已连线课程不能请假")
                    } else {
                        view.toast(it.msg)
                    }
                },
                onNext = {
                    view.toast("请假成功")
                    view.onDeleteLessonSuccess()
                })
    }

    override fun loadFollowInfo() {
        // Only onNext is handled, so nothing shows if the call fails.
        userDataSource.getFollowInfo().uiSubscribeBy(onNext = {
            view.showFollowInfo(it)
        })
    }
}
