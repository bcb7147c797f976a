package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.EvaluationService
import com.allalix.hfs.fudao.datasource.channel.api_v1.HomeworkService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswerRequest
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkBasisInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkCategory
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkReport
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KbQuestionField
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageHomeworkAnswerRequest
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TaskResult
import com.allalix.hfs.fudao.datasource.channel.cache.HomeworkAnswerCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.mapSuccessOr
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class HomeworkRepository(
    val homeworkService: HomeworkService = kodein.instance(),
    val answerCache: HomeworkAnswerCache = kodein.with(kodein.instance<UserInfoCache>().phone).instance(),
    val evaluationService: EvaluationService = kodein.instance()
) : HomeworkDataSource {

    override fun saveQuestions(questionDetails: List<HomeworkQuestionDetail>) {
        answerCache.saveQuestionDetails(questionDetails)
    }

    override fun getLastSyncTime(): Long {
        // Returns the time the cache last recorded through setLastRefreshTime.
        return answerCache.getLastRefreshTime()
    }

    override fun getAnswers(homeworkId: String): Flowable<List<HomeworkAnswer>> {
        // The cache read is moved to the IO scheduler; the other cache calls here run on the
        // caller's thread.
        return answerCache.getAnswers(homeworkId).subscribeOn(Schedulers.io())
    }

    /**
     * Passes the time straight to the cache, which records it as the last refresh time; no
     * answers are deleted.
     */
    override fun setLastSyncTime(timeMillis: Long) {
        answerCache.setLastRefreshTime(timeMillis)
    }

    override fun submitAnswer(homeworkId: String, questionOrder: Int, questionId: String, homeworkAnswer: HomeworkAnswer): Completable {
        return answerCache.saveAnswer(homeworkId, questionOrder, questionId, homeworkAnswer)
    }

    override fun getHomeworkAnswer(homeworkId: String, questionOrder: Int, homeworkQuestionDetail: HomeworkQuestionDetail): Flowable<HomeworkAnswer> {
        return answerCache.getAnswer(homeworkId, questionOrder, homeworkQuestionDetail)
    }

    /**
     * Despite the name, this reads the cached PDF answer through getPdfAnswer and sends nothing to
     * the server.
     */
    override fun getPdfAnswer(homeworkId: String, homeworkPdfDetail: HomeworkPdfDetail): Flowable<HomeworkAnswer> {
        return answerCache.getPdfAnswer(homeworkId, homeworkPdfDetail)
    }

    override fun clearCache() {
        answerCache.clearAnswers()
    }

    override fun getKbQuestions(
        homeworkId: String,
        questionContent: KbQuestionField
    ): Flowable<HfsResult<List<HomeworkQuestionDetail>>> {
        return homeworkService.getHomeworkQuestionDetailv2(
            homeworkId,
            questionContent = questionContent
        ).onSuccess(post = false, mapper = HomeworkRepositoryGetHomeworkQuestionDetailClosure)
    }

    override fun getHomeworkQuestions(homeworkId: String): Flowable<HfsResult<List<HomeworkQuestionDetail>>> {
        return evaluationService.getStageHomeworkDetail(homeworkId = homeworkId).onSuccess(
            post = false,
            mapper = HomeworkRepositoryGetStageHomeworkQuestionDetailClosure
        )
    }

    override fun getHomeworkReport(homeworkId: String): Flowable<HfsResult<HomeworkReport>> {
        return homeworkService.getHomeworkReport(homeworkId).onSuccess()
    }

    override fun submitHomeworkAnswer(
        homeworkId: String,
        answerTime: Long,
        homeworkCategory: HomeworkCategory,
        answers: List<*>
    ): Flowable<HfsResult<List<TaskResult>>> {
        val request = HomeworkAnswerRequest(answerTime, homeworkCategory.value, answers)
        // A missing list in a successful reply is replaced with an empty one, so subscribers can
        // read data without a null check.
        return homeworkService.submitHomeworkAnswer(homeworkId, request).onSuccess(post = false) {
            it.data = it.data ?: listOf()
        }
    }

    override fun submitTasks(
        homeworkId: String,
        answerDuration: Long,
        answers: List<*>
    ): Flowable<HfsResult<Any>> {
        val request = StageHomeworkAnswerRequest(answerDuration, answers)
        return evaluationService.submitStageHomeworkAnswers(homeworkId = homeworkId, stageHomeworkAnswerRequest = request).onSuccess(post = false) {
            // A missing payload is replaced with a plain Any so data is non-null for subscribers.
            it.data = it.data ?: Any()
        }
    }

    override fun queryHomeworkHistory(): Pagination<HomeworkItem> {
        // Pages hold 20 items; Pagination supplies offset and limit to nextPage.
        return object : Pagination<HomeworkItem>(20) {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<HomeworkItem>> {
                return homeworkService.getHomeworkList(HomeworkStatus.FINISHED.value, offset, limit).filterLoadMore().map {
                    // it.data!! assumes filterLoadMore only lets through results that carry data;
                    // a null payload here throws inside the stream and surfaces as an error to the
                    // pagination subscriber.
                    val list = it.data!!.homework
                    if (list.isEmpty())
                        emptyList()
                    else {
                        // Report-type items get their locally stored click time from the answer
                        // cache, overwriting whatever the server sent in that field; other types
                        // keep the server value.
                        list.forEach { homeworkItem ->
                            if (homeworkItem.homeworkType == HomeworkType.VIEW_REPORT) homeworkItem.checkedHomeworkClickTime =
                                getLastClickTime(homeworkItem.id)
                        }
                        // Copies into a fresh ArrayList so the page list handed to Pagination is a
                        // separate list from the response's homework list.
                        val homeworkList = ArrayList(list)
                        // The red-dot event is posted only for the finished list and only when the
                        // page is non-empty; an empty page posts nothing and leaves the previous
                        // flag in place.
                        RxBus.post(
                            HomeworkListRedPointEvent(
                                homeworkList.any {
                                    // A zero stored time marks a report-type item the user has not
                                    // opened, so the red dot shows while any item on this page is
                                    // still zero; each page posts its own event, so the last page
                                    // loaded decides the flag.
                                    it.homeworkType == HomeworkType.VIEW_REPORT && it.checkedHomeworkClickTime == 0L
                                }
                            )
                        )
                        homeworkList
                    }
                }
            }

        }
    }

    override fun loadHomeworkPage(): Pagination<HomeworkItem> {
        // Same paging as the history list but for unfinished homework, and it posts no red-dot
        // event.
        return object : Pagination<HomeworkItem>(20) {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<HomeworkItem>> {
                return homeworkService.getHomeworkList(HomeworkStatus.UNFINISHED.value, offset, limit).filterLoadMore().map {
                    // it.data!! assumes filterLoadMore only lets through results that carry data;
                    // a null payload here throws inside the stream and surfaces as an error to the
                    // pagination subscriber.
                    val list = it.data!!.homework
                    if (list.isEmpty())
                        emptyList()
                    else {
                        list.forEach { homeworkItem ->
                            if (homeworkItem.homeworkType == HomeworkType.VIEW_REPORT) homeworkItem.checkedHomeworkClickTime =
                                getLastClickTime(homeworkItem.id)
                        }
                        ArrayList(list)
                    }
                }
            }

        }
    }

    override fun getLastClickTime(homeworkId: String): Long {
        return answerCache.getLastClickTime(homeworkId)
    }

    override fun setLastClickTime(homeworkId: String, checked: Long) {
        // The checked value is stored as the last click time, which later feeds
        // checkedHomeworkClickTime when lists load.
        answerCache.setLastClickTime(homeworkId, checked)
    }

    override fun getHomeworkItems(status:HomeworkStatus?):
            Flowable<HfsResult<List<HomeworkItem>>> {
        // Always asks for the first 20 items at offset 0; a null status passes a null filter value
        // to the service. On failure the result maps to an empty list.
        return homeworkService.getHomeworkList(status?.value, 0, 20).mapSuccessOr(
                emptyList()) {
            val listData = it.data!!
            val list = listData.homework
            // Unlike the paged lists, every item gets the cached click time here, not only
            // report-type items.
            list.forEach {
                it.checkedHomeworkClickTime = getLastClickTime(it.id)
            }
            ArrayList(list)
        }
    }

    override fun saveAnswer(homeworkId: String, questionOrder: Int, homeworkAnswer: HomeworkAnswer) {
        answerCache.updateAnswer(homeworkId, questionOrder, homeworkAnswer)
    }

    override fun getPdfDetail(homeworkId: String): Flowable<HfsResult<HomeworkPdfDetail>> {
        return homeworkService.getFileHomeworkInfo(homeworkId).onSuccess(post = false, mapper = HomeworkRepositoryGetPdfHomeworkClosure)
    }

    override fun getBasisInfo(homeworkId: String): Flowable<HfsResult<HomeworkBasisInfo>> {
        return homeworkService.getHomeworkInfo(homeworkId).onSuccess(post = false, mapper = HomeworkRepositoryGetHomeworkBasisInfoClosure)
    }

    data class HomeworkListRedPointEvent(val isShow: Boolean)

    data class HomeworkPDFAnswerCount(val answerCount: Int)
}
