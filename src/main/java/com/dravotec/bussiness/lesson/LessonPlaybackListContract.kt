/*
 * Pairs a presenter and a view for a lesson playback list. The presenter is asked to load by
 * lesson id and LessonType, and the view receives a single PlaybackInfo to display.
 */
package com.dravotec.bussiness.lesson

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo

interface LessonPlaybackListContract {
    interface Presenter : BasePresenter<LessonPlaybackListContract.View> {
        fun loadPlaybackList(lessonId: String, lessonType: LessonType)
    }

    interface View : BaseView<LessonPlaybackListContract.Presenter> {
        fun showLessonPlayback(playlist:PlaybackInfo)
    }
}
