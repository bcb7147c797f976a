/*
 * Declares the paired view and presenter roles for the lesson detail screen, each typed against
 * the other through BaseView and BasePresenter. Presenter methods take a lesson or a lesson id,
 * and view methods receive lesson, detail and config objects.
 */
package com.allalix.fudao.lesson.detail

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonResourceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentHistoryLessonNew

interface LessonDetailContract {
    interface View : BaseView<Presenter> {
        fun showDownloadStatus(lesson: StudentHistoryLessonNew)
        fun showLessonDetail(lessonDetail: LessonDetail)
        fun onGetConfig(config: LessonResourceConfig)
        fun onGetLessonInfo(lesson: StudentHistoryLessonNew)
    }

    interface Presenter : BasePresenter<View> {
        fun checkDownloadStatus(lesson: StudentHistoryLessonNew)
        fun downloadLesson(lesson: StudentHistoryLessonNew)
        /**
         * Pausing and both loads take only the id string, so callers need no full lesson object
         * for them.
         */
        fun pauseDownload(lessonId: String)
        fun loadConfig(lessonId: String)
        fun loadLessonInfo(lessonId: String)
    }
}
