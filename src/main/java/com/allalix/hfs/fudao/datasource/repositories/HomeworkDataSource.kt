package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkBasisInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestionField
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * 作业数据
 */
interface HomeworkDataSource {
    /**
     * Returns a pager, not a stream, so paging state is kept inside the returned object.
     */
    fun loadHomeworkPage(): Pagination<HomeworkItem>
    /**
     * This returns a Completable, so callers learn only success or failure and get no result body.
     */
    fun submitAnswer(homeworkId:String, questionOrder: Int,questionId:String,answer:HomeworkAnswer):Completable
    /**
     * A null status gives the list with no status filter.
     */
    fun getHomeworkItems(status:HomeworkStatus?):Flowable<HfsResult<List<HomeworkItem>>>
    /**
     * Questions are fetched by homework id.
     */
    fun getHomeworkQuestions(homeworkId: String):Flowable<HfsResult<List<HomeworkQuestionDetail>>>
    /**
     * The result comes as a bare stream, not wrapped in HfsResult, unlike the remote queries.
     */
    fun getHomeworkAnswer(homeworkId:String, questionOrder: Int,detail:HomeworkQuestionDetail):Flowable<HomeworkAnswer>
    /**
     * The exercise items are untyped, so the shape of each item must match the given category.
     */
    fun submitHomeworkAnswer(homeworkId:String,answerTime:Long,type: HomeworkCategory,answers:List<*>):Flowable<HfsResult<List<TaskResult>>>
    /**
     * The answer duration is the time spent answering, as the answer time in submitHomeworkAnswer.
     */
    fun submitTasks(homeworkId: String, answerDuration:Long,answers:List<*>):Flowable<HfsResult<Any>>
    /**
     * Reads the stored answer of a PDF homework and emits a single answer.
     */
    fun getPdfAnswer(homeworkId: String, detail: HomeworkPdfDetail):Flowable<HomeworkAnswer>
    /**
     * The field selects which questions come back.
     */
    fun getKbQuestions(homeworkId:String,field: KbQuestionField):Flowable<HfsResult<List<HomeworkQuestionDetail>>>
    /*本地存储-start*/
    fun setLastSyncTime(timeMillis: Long): Unit
    /**
     * The question order here is an Int, as in submitAnswer and getHomeworkAnswer, while
     * setLastClickTime and the remote calls take a Long time.
     */
    fun saveAnswer(homeworkId: String, questionOrder: Int, answer: HomeworkAnswer): Unit
    /**
     * The checked time is a Long here.
     */
    fun setLastClickTime( homeworkId: String, checked: Long): Unit
    /**
     * Saves question details locally for later use.
     */
    fun saveQuestions(items: List<HomeworkQuestionDetail>): Unit
    /**
     * Reads local history, so it works without a network call.
     */
    fun queryHomeworkHistory(): Pagination<HomeworkItem>//作业历史
    /*本地存储-end*/
    fun getHomeworkReport(homeworkId:String):Flowable<HfsResult<HomeworkReport>>
    /**
     * Answers come from local storage, matching what saveAnswer wrote.
     */
    fun getAnswers(homeworkId:String):Flowable<List<HomeworkAnswer>>
    /**
     * Clears the local cache.
     */
    fun clearCache()
    /**
     * Returns the last sync time as a Long.
     */
    fun getLastSyncTime(): Long
    /**
     * Returns the last click time as a Long.
     */
    fun getLastClickTime(homeworkId: String): Long
    /**
     * Fetches the PDF detail by its homework id.
     */
    fun getPdfDetail(homeworkId:String):Flowable<HfsResult<HomeworkPdfDetail>>
    /**
     * Fetches basic information by homework id.
     */
    fun getBasisInfo(homeworkId: String):Flowable<HfsResult<HomeworkBasisInfo>>
}
