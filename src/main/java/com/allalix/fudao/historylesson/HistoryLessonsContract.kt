/*
 * Declares the view and presenter pair for a screen of past lessons: the view shows a refreshable,
 * pageable lesson list and a total count, while the presenter handles paging, time and subject
 * filters, pausing downloads and opening a lesson.
 */
package com.allalix.fudao.historylesson

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface HistoryLessonsContract {

    /**
     * List display behaviour comes from LoadRefreshListView, typed to StudentHistoryLessonNew
     * items.
     */
    interface View : BaseView<Presenter>, LoadRefreshListView<StudentHistoryLessonNew> {

        fun showTotalCount(total: Int)
    }

    interface Presenter : BasePresenter<View> {

        fun refreshLessons()

        fun loadMoreLessons()

        fun reloadLessons()

        fun pauseDownload(lessonId: String)

        /**
         * Both filter selectors accept null as well as a value.
         */
        fun selectTime(time: String?)

        fun selectSubject(subjectId: String?)

        fun openLessonDetail(lesson: StudentHistoryLessonNew)
    }
}
