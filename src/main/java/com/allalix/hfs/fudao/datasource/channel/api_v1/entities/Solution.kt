/*
 * Holds a named list of questions and a mutable cursor: currentQuestion reads the question at the
 * cursor, and next looks one question ahead.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class Solution(val name: String = "", val questions: List<QuestionDetail> = listOf()) {
    var currQuestionDetail: Int = 0

    /**
     * Throws if questions is empty or if the cursor is out of range.
     */
    val currentQuestion: QuestionDetail
        get() = questions[currQuestionDetail]

    /**
     * Does not move the cursor forward; at the end it resets the cursor to 0 and returns null (for
     * example, size 3 with cursor 2 gives null).
     */
    val next: QuestionDetail?
        get() {
            var next = currQuestionDetail + 1
            return if (next >= questions.size) {
                currQuestionDetail = 0
                null
            } else {
                questions[next]
            }
        }
}
