/*
 * Holds a question's correct answers, the student's answers and the check result; it is
 * Serializable, but tempAnswer is marked transient, so serialization skips it.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Description:作业答案
 */
data class HomeworkAnswer(val questionId: String, var questionStyle: QuestionStyle, val rightAnswer: List<String> = arrayListOf(),
                          @Transient var tempAnswer: List<TempAnswer> = arrayListOf(), var studentAnswer: List<String> = arrayListOf()/*学生答案*/, var checkResult: CheckQuestionResult?) :
        Serializable {

    /**
     * Copies both answer lists into new mutable lists, so the result's lists are separate from
     * this object's; tempAnswer is not carried over.
     */
    fun toStageAnswer(): StageHomeworkAnswer {
        return StageHomeworkAnswer(questionId, questionStyle, rightAnswer.toMutableList(), studentAnswer.toMutableList(), checkResult)
    }
}
