/*
 * Holds one homework question with the student's answers, teacher marking and check result, and
 * derives its correct answers and answer style from the source object that matches type. KB reads
 * question, HFS reads hfsQuestion, and any other source reads customQuestion.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.datasource.channel.api.entities.QuestionType

import java.io.Serializable

data class HomeworkQuestionDetail(
    val id: String = "",
    val type: QuestionSource = QuestionSource.KB,
    val questionStyle: QuestionStyle = QuestionStyle.SUBJECTIVE,
    val studentAnswer: MutableList<String> = mutableListOf(),
    val markedStudentAnswer: MutableList<String> = mutableListOf(),
    val markOfTeacher: String = "",
    var checkResult: CheckQuestionResult? = CheckQuestionResult.NOCHECK,
    val question: KbQuestion? = null,
    val customQuestion: CustomQuestion? = null,
    val hfsQuestion: HFSQuestion? = null
) : Serializable {
    /**
     * The source object for type must be non-null or the !! throws. KB answers are flattened from
     * nested block answer lists into their content strings, keeping their order.
     */
    val realRightAnswer: List<String> get() {
        return if (type == QuestionSource.KB) {
            mutableListOf<String>().apply {
                question!!.blocks.answers.forEach {
                    for (item in it) {
                        item.forEach {
                            add(it.content)
                        }
                    }
                }
            }
        } else if (type == QuestionSource.HFS) {
            if (questionStyle == QuestionStyle.SUBJECTIVE) {

                // Subjective HFS questions flatten xbAnswers into one list; other styles return
                // answer as it is.
                hfsQuestion!!.xbAnswers.flatten()
            } else {
                hfsQuestion!!.answer
            }

        } else {
            customQuestion!!.answers
        }
    }

    /**
     * Only KB questions infer their style from the block question types. More than one type or
     * none gives SUBJECTIVE, and a single type maps to its choice style. Other sources keep
     * questionStyle.
     */
    val realQuestionType: QuestionStyle get() {
        return if (type == QuestionSource.KB) {
            val types = question?.blocks?.questionTypes ?: listOf()
            if (types.size > 1) {
                QuestionStyle.SUBJECTIVE
            } else if (types.size == 1) {
                when (types[0]) {
                    QuestionType.TYPE_CHOICE_SINGLE -> QuestionStyle.SINGLE_CHOICE
                    QuestionType.TYPE_CHOICE_MULTIPLE -> QuestionStyle.MULTI_CHOICE
                    QuestionType.TYPE_SUBJECTIVE -> QuestionStyle.SUBJECTIVE
                    else -> QuestionStyle.SUBJECTIVE
                }
            } else {
                QuestionStyle.SUBJECTIVE
            }
        } else {
            questionStyle
        }
    }


}
