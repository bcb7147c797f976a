package com.allalix.fudao.lessonreport

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ReportInfo

/**
 * Contract between the report screen and its presenter.
 */
interface LessonReportContract {
    /**
     * The view only renders what the presenter delivers, a report or playback data.
     */
    interface View : BaseView<Presenter> {
        /**
         * 显示课堂报告
         * @param reportInfo 课堂报告
         */
        fun showLessonReport(reportInfo:ReportInfo)

        /**
         * 跳转到回放
         * @param playbackItem 回放数据
         * @param start 要跳转的回放开始时间
         * @param end 要跳转的回放结束时间
         */
        fun showPlaybackInfo(playbackItem:PlaybackItem, start:Long, end:Long)
    }

    /**
     * loadLessonReport is expected to end in showLessonReport, and openPlayback to end in
     * showPlaybackInfo with the same start and end.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * 获取课堂报告
         * @param lessonId 课节ID
         * @param lessonType 课节类型
         */
        fun loadLessonReport(lessonId:String, lessonType:LessonType)

        /**
         * 跳转到回放
         * @param sessionId 课次ID
         * @param start 要跳转的回放开始时间
         * @param end 要跳转的回放结束时间
         */
        fun openPlayback(sessionId:String, start:Long, end:Long)
    }
}
