/*
 * Presenter for a choice question that moves answers between HomeworkDataSource and the view.
 * loadQuestion fetches the stored answer and passes it to showUserAnswer. submitAnswer sends a new
 * answer and then displays it.
 */
package com.allalix.fudao.homework.homework.question.choice

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource

/**
 * The data source defaults to the Kodein instance, so a caller can pass a different one.
 */
class HomeworkChoiceQuestionPresenter(override val view: HomeworkChoiceQuestionContract.View,
                                      private val homeworkDataSource: HomeworkDataSource = kodein.instance()) : HomeworkChoiceQuestionContract.Presenter {
    override fun loadQuestion(homeworkId: String, index: Int, homeworkQuestionDetail: HomeworkQuestionDetail) {
        homeworkDataSource.getHomeworkAnswer(homeworkId, index, homeworkQuestionDetail)
                .map { it }
                .normalUiSubscribeBy {
                    view.showUserAnswer(it)
                }
    }

    override fun submitAnswer(homeworkId: String, index: Int, questionId: String, homeworkAnswer: HomeworkAnswer) {
        homeworkDataSource.submitAnswer(homeworkId, index, questionId, homeworkAnswer)
                .uiSubscribeBy(onFinally = {
                    view.showUserAnswer(homeworkAnswer)
                    if (view.homeworkQuestionDetail.realQuestionType == QuestionStyle.SINGLE_CHOICE && !homeworkAnswer.tempAnswer.isEmpty()) {
                        view.next()
                    }
                })
    }
}
