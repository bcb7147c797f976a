/*
 * Declares the two sides of the teacher lesson calendar: the presenter loads lessons month by
 * month and reacts to a chosen day, while the view caches lessons per month and shows one day's
 * list or an empty state.
 */
package com.allalix.fudao.lesson.curriculum.teacher

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.RefreshAble
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.widget.calendar.YearMonth
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

interface TeacherCurriculumContract {
    interface View : BaseView<Presenter>, RefreshAble {
        fun showEmptyView()
        fun getLessonsAt(date: YearMonthDay): List<TimeTableInfo>?
        fun showLessons(date: YearMonthDay, lessons: List<TimeTableInfo>)
        fun hasLessonsOfMonth(date: YearMonth): Boolean
        /**
         * Lessons are keyed by day, so a whole month arrives in one call.
         */
        fun addLessonsOfMonth(date: YearMonth, lessons: Map<YearMonthDay, List<TimeTableInfo>>)
    }

    interface Presenter : BasePresenter<View> {
        fun getMonthlyLessons(yearMonth: YearMonth, force: Boolean = false)
        fun selectDate(date: YearMonthDay);
        fun reload()
    }

}
