/*
 * Defines the two sides of the lesson-report screen as a presenter and view pair. The presenter
 * exposes load calls, most of them keyed by a lesson id and a lesson type. The view exposes show
 * calls, each of which takes one piece of report data, or an error code through showError.
 * Implementations pair up through BaseView<Presenter> and BasePresenter<View>, so each side is
 * typed against the other's interface only.
 */
package com.allalix.fudao.lessonreport

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiagnosisAndSuggestion
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InteractionStatistics
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KnowledgeProgressInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ReportInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Says
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherJudge

interface NewLessonReportContract {
    /**
     * Each show method takes data that has already been fetched, so the view only renders and
     * never loads anything itself.
     */
    interface View : BaseView<Presenter> {

        fun showLessonReport(report: ReportInfo)
        fun showLessonReportInfo(info: LessonReportInfo)
        fun showDiagnosisAndSuggestion(diagnosis: DiagnosisAndSuggestion)
        fun showSays(says: Says)
        fun showReplayInfo(replayCount: Int)

        fun showPlaybackInfo(item: PlaybackItem, startTime: Long, endTime: Long)
        fun showTeacherJudge(judge: TeacherJudge)
        fun showCreditInfo(credits: List<CreditInfo>)
        fun showGetCredit(credit: Int)
        /**
         * Load failures reach the view as a LessonReportModelCode value, not as an exception.
         */
        fun showError(code: LessonReportModelCode)
        fun showKnowledgeProgress(progress: List<KnowledgeProgressInfo>)
        fun showInteractionStatistics(statistics: InteractionStatistics)
        /**
         * The follower info parameter is nullable, so an implementation must render a state for
         * null.
         */
        fun showFollowerInfo(info: FollowInfo?)
    }

    /**
     * loadSays and loadFollowerInfo take no lesson id, and loadDiagnosisAndSuggestion takes an id
     * but no lesson type.
     */
    interface Presenter : BasePresenter<View> {
        fun loadSays()
        fun loadFollowerInfo()
        fun loadDiagnosisAndSuggestion(lessonId: String)
        fun loadTeacherJudge(lessonId: String, lessonType: LessonType)
        fun loadReplayInfo(lessonId: String, lessonType: LessonType)
        fun loadLessonReportInfo(lessonId: String, lessonType: LessonType)
        fun loadKnowledgeProgress(lessonId: String, lessonType: LessonType)
        fun loadCreditInfo(lessonId: String, lessonType: LessonType)
        fun loadInteractionStatistics(lessonId: String, lessonType: LessonType)
        /**
         * This is the only load call that takes an extra flag besides the lesson id and type.
         */
        fun loadLessonReport(lessonId: String, lessonType: LessonType, triggerTask: Boolean)
    }
}
