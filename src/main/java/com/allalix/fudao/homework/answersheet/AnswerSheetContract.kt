/*
 * Declares the paired presenter and view interfaces for a homework answer sheet: the presenter
 * loads or saves answers by homework id, and the view shows answers, finish state and expiry tips,
 * and navigates onward.
 */
package com.allalix.fudao.homework.answersheet

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult

interface AnswerSheetContract {
    /**
     * The type parameters tie each side to the other: Presenter works against this View, and View
     * against this Presenter.
     */
    interface Presenter : BasePresenter<View> {
        fun loadAnswers(homeworkId: String)
        fun saveAnswers(homeworkId: String, answers: List<HomeworkAnswer>)
    }

    interface View : BaseView<Presenter> {
        fun showAnswers(answers: List<HomeworkAnswer>)
        fun navigateToStageReport(stageId: String)
        fun navigateToResult(results: List<TaskResult>)
        fun showFinishState(state: Int)
        fun showStageExpiredDialog(tip: String)
    }
}
