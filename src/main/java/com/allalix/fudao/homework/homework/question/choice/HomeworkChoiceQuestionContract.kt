/*
 * Defines the MVP pair for a choice question. The presenter loads a question and submits a chosen
 * answer. It reports back through the view, either to show an answer or to move on with next.
 */
package com.allalix.fudao.homework.homework.question.choice

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail

interface HomeworkChoiceQuestionContract {

    interface View : BaseView<Presenter> {

        var homeworkQuestionDetail: HomeworkQuestionDetail

        /**
         * 显示用户答案
         */
        fun showUserAnswer(homeworkAnswer: HomeworkAnswer)

        /**
         * Called by the presenter to advance past this question.
         */
        fun next()
    }

    interface Presenter : BasePresenter<View> {

        /**
         * 加载问题
         */
        fun loadQuestion(homeworkId: String, position: Int, homeworkQuestionDetail: HomeworkQuestionDetail)

        /**
         * 提交答案
         */
        fun submitAnswer(homeworkId: String, position: Int, qid: String, answer: HomeworkAnswer)
    }
}
