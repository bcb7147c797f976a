/*
 * Defines the view–presenter pair for the student schedule. The presenter loads lessons by month
 * or day, cancels lessons and fetches follow info. The view caches lessons per month and day, so
 * the presenter can ask what is already held before it fetches.
 */
package com.allalix.fudao.lesson.curriculum.student

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.base.RefreshAble
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.widget.calendar.YearMonth
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

interface CurriculumContract {

    interface View : BaseView<Presenter>, RefreshAble {
        var guideHelper: CurriculumGuideHelper
        /**
         * Lets the presenter ask whether a month's lessons are already held before it loads them.
         */
        fun hasLessonsOfMonth(month: YearMonth): kotlin.Boolean
        fun addLessonsOfMonth(month: YearMonth, lessons: Map<YearMonthDay, List<TimeTableLesson>>)
        fun showLessons(day: YearMonthDay, lessons: List<TimeTableLesson>)
        /**
         * Nullable, so callers must handle a day with no stored entry.
         */
        fun getLessonsAt(day: YearMonthDay): List<TimeTableLesson>?
        fun showEmptyView()
        fun onDeleteLessonSuccess()
        fun showFollowInfo(followInfo: FollowInfo)
        fun showCancelClassGuide()
    }

    interface Presenter : BasePresenter<View> {
        fun refresh()
        /**
         * fromCache defaults to false, so callers must opt in to cached data.
         */
        fun getMonthlyLessons(month: YearMonth, showLoading: kotlin.Boolean, fromCache: kotlin.Boolean = false)
        fun getDailyLessons(day: YearMonthDay)
        /**
         * onDeleteLessonSuccess is the view callback for this call when it succeeds.
         */
        fun cancelLesson(lessonId:kotlin.String, cancelReason: kotlin.String)
        fun loadFollowInfo()
    }
}
