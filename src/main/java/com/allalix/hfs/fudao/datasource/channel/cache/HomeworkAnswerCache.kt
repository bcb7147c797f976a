/*
 * Caches homework answers by homework id and question order, and returns them as RxJava Flowable
 * streams. It also keeps question details, one last-refresh time and a last-click time for each
 * homework. saveAnswer reports completion through a Completable, while updateAnswer returns
 * nothing.
 */
package com.allalix.hfs.fudao.datasource.channel.cache

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import io.reactivex.Completable
import io.reactivex.Flowable

interface HomeworkAnswerCache {

    fun getAnswers(homeworkId: String): Flowable<List<HomeworkAnswer>>

    fun getAnswer(
        homeworkId: String,
        questionOrder: Int,
        questionDetail: HomeworkQuestionDetail
    ): Flowable<HomeworkAnswer>

    fun saveQuestionDetails(details: List<HomeworkQuestionDetail>)

    /**
     * Looks up a PDF homework's answer from its PDF detail instead of a question order.
     */
    fun getPdfAnswer(
        homeworkId: String,
        pdfDetail: HomeworkPdfDetail
    ): Flowable<HomeworkAnswer>

    fun updateAnswer(
        homeworkId: String,
        questionOrder: Int,
        answer: HomeworkAnswer
    )

    fun saveAnswer(
        homeworkId: String,
        questionOrder: Int,
        questionId: String,
        answer: HomeworkAnswer
    ): Completable

    fun clearAnswers()

    fun getLastRefreshTime(): Long

    /**
     * Records the given epoch millis as the last refresh time.
     */
    fun setLastRefreshTime(timeMillis: Long)

    /**
     * Kept per homework id, unlike the single last-refresh time above.
     */
    fun getLastClickTime(homeworkId: String): Long

    fun setLastClickTime(homeworkId: String, time: Long)
}
