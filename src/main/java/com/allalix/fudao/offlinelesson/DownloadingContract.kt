/*
 * Pairs the downloading-list view with its presenter. The view receives the loaded lessons. The
 * presenter counts, lists, pauses, starts and deletes downloads, and the adapter calls
 * pauseLessons and startLessons with single-item lists.
 */
package com.allalix.fudao.offlinelesson

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo

interface DownloadingContract {
    interface View : BaseView<Presenter> {
        fun showDonloadingList(lessons: List<HistoryLessonInfo>)
    }

    interface Presenter : BasePresenter<View> {
        fun getDownloadingCount(): Int
        fun pauseLessons(lessons: List<HistoryLessonInfo>)
        fun startLessons(lessons: List<HistoryLessonInfo>)
        fun getDownloadingList()
        fun deleteLessons(lessons: List<HistoryLessonInfo>)
    }
}
