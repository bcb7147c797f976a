/*
 * Pairs a view and a presenter for a homework screen. The presenter loads homework or PDF
 * questions and submits answers with a verification code. The view renders question lists with
 * their answers or a PDF question detail, then moves on to task results.
 */
package com.allalix.fudao.homework.homework.roughbook

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.hfs.fudao.mvp.views.EmptyErrorView2

interface HomeworkContract {

    interface View : BaseView<Presenter>, EmptyErrorView2 {

        /**
         * Category and intro are mutable on the view, so a presenter can read or set them.
         */
        var homeworkCate: HomeworkCategory
        var intro: String

        fun showQuestions(questions: List<HomeworkQuestionDetail>, answers: List<HomeworkAnswer>)

        fun showPDFQuestion(t: HomeworkPdfDetail)

        fun navigateToResult(taskResults: List<TaskResult>)
    }

    interface Presenter : BasePresenter<View> {

        fun loadHomework()
        fun submitAnswers(verifyCode: String)

        fun showPdfQuestion(pdfId: String, cate: HomeworkPdfDetail)
        fun loadPdfQuestion(id: String)
    }

}
