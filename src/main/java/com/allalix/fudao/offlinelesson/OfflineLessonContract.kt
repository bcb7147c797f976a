/*
 * Pairs an MVP view and presenter for downloaded lessons: the presenter loads the downloaded list
 * and the downloading count, deletes given lessons with a deleteFile flag, and pushes results back
 * through the view.
 */
package com.allalix.fudao.offlinelesson

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo

interface OfflineLessonContract {
    interface View : BaseView<Presenter> {
        fun showDonloadedList(result: List<HistoryLessonInfo>)
        fun showDownloadingCount(count: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun loadDownloadedList()
        fun deleteLessons(lessons: List<HistoryLessonInfo>, deleteFile: Boolean)
        fun loadDownloadingCount()
    }
}
