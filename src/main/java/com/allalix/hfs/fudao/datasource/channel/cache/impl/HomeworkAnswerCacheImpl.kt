/*
 * Keeps homework answers in a memory map and a DAO-backed table, creating and persisting a default
 * answer for any question that has none yet. It also stores per-homework click times as one JSON
 * map in preferences. saveQuestionDetails must run before getAnswers, or before getAnswer finds a
 * stored row, because both read the lateinit question list. Rows are keyed by homework id, the
 * current HomeworkStyleHolder style value, question order and question id. The PDF answer is keyed
 * by homework id with a fixed style and order.
 */
package com.allalix.hfs.fudao.datasource.channel.cache.impl

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CheckQuestionResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuestionStyle
import com.allalix.hfs.fudao.datasource.channel.cache.HomeworkAnswerCache
import com.allalix.hfs.fudao.datasource.channel.db.dao.HomeworkAnswerDao
import com.allalix.hfs.fudao.datasource.channel.db.entities.HomeworkAnswerInfo
import com.allalix.hfs.fudao.datasource.channel.db.entities.toHomeworkAnswer
import com.allalix.yxsp.YxSP
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class HomeworkAnswerCacheImpl(
        private val dbName: String,
        private val yxSP: YxSP,
        private val homeworkAnswerDao: HomeworkAnswerDao) : HomeworkAnswerCache {
    private var lastRefreshTime = 0L
    /**
     * Reading this before saveQuestionDetails throws UninitializedPropertyAccessException;
     * clearAnswers resets it to an empty list rather than leaving it unset.
     */
    private lateinit var questionDetails: List<HomeworkQuestionDetail>
    /**
     * Null means the map has not yet been read from preferences; the first getLastClickTime or
     * setLastClickTime fills it.
     */
    private var lastClickTimes: HashMap<String, Long>? = null
    /**
     * Keyed by question id, except that getPdfAnswer looks up by homework id.
     */
    private var answerCache = hashMapOf<String, HomeworkAnswer>()
    private val gson = Gson()
    private val checkedClickTimesKey = "checkedHomeworkClickTimesStr"
    private fun loadClickTimesJson(): String {
        return yxSP.getString(checkedClickTimesKey, "")
    }

    private fun saveClickTimesJson(jsonStr: String) {
        yxSP.putString2(checkedClickTimesKey, jsonStr)
    }

    override fun saveQuestionDetails(homeworkQuestionDetails: List<HomeworkQuestionDetail>) {
        this.questionDetails = homeworkQuestionDetails
    }

    /**
     * Only records the time; getLastRefreshTime returns this same value.
     */
    override fun setLastRefreshTime(time: Long) {
        lastRefreshTime = time
    }

    override fun getLastRefreshTime(): Long {
        return lastRefreshTime
    }

    override fun getAnswers(homeworkId: String): Flowable<List<HomeworkAnswer>> {
        return Flowable.fromCallable {
            // The index is the question's position in questionDetails and becomes the stored
            // question order. No scheduler is set here, so the database work runs on the
            // subscribing thread.
            questionDetails.mapIndexed { index, detail ->
                var answer = answerCache.get(detail.id)
                // On a memory miss the stored row is used, but its question style is overwritten
                // with the detail's realQuestionType.
                if (null == answer) {
                    answer = homeworkAnswerDao.findHomeworkAnswer(homeworkId,
                            HomeworkStyleHolder.getHomeworkStyle().value,
                            index,
                            detail.id)?.toHomeworkAnswer()
                    answer?.let {
                        it.questionStyle = detail.realQuestionType
                    }
                }
                // Only newly built defaults are put in answerCache; an answer read from the
                // database is not, so the next call reads it again.
                if (null == answer) {
                    //生成默认为题
                    answer = HomeworkAnswer(detail.id,
                            detail.realQuestionType,
                            detail.realRightAnswer,
                            arrayListOf(),
                            arrayListOf(),
                            detail.checkResult)
                    // The whole answer and its tempAnswer are serialized into separate JSON
                    // columns.
                    homeworkAnswerDao.insertHomeworkAnswer(HomeworkAnswerInfo(homeworkId,
                            HomeworkStyleHolder.getHomeworkStyle().value,
                            index, answer.questionId, Gson().toJson(answer),
                            Gson().toJson(answer.tempAnswer)))
                    answerCache.put(detail.id, answer)
                }
                answer
            }
        }
    }

    /**
     * Writes only to the database; any copy already in answerCache keeps its old value.
     */
    override fun updateAnswer(homeworkId: String, questionOrder: Int, homeworkAnswer: HomeworkAnswer) {
        homeworkAnswerDao.insertHomeworkAnswer(HomeworkAnswerInfo(homeworkId,
                HomeworkStyleHolder.getHomeworkStyle().value,
                questionOrder, homeworkAnswer.questionId, Gson().toJson(homeworkAnswer),
                Gson().toJson(homeworkAnswer.tempAnswer)))
    }

    override fun getAnswer(homeworkId: String, index: Int, homeworkQuestionDetail: HomeworkQuestionDetail): Flowable<HomeworkAnswer> {
        // The memory map is checked when getAnswer is called, not when the Flowable is subscribed.
        val localAnswer = answerCache.get(homeworkQuestionDetail.id)
        return if (null == localAnswer) {
            Flowable.fromCallable<HomeworkAnswer> {
                val info = homeworkAnswerDao.findHomeworkAnswer(homeworkId,
                        HomeworkStyleHolder.getHomeworkStyle().value,
                        index,
                        homeworkQuestionDetail.id)
                val answer: HomeworkAnswer?
                if (null == info) {
                    answer = HomeworkAnswer(homeworkQuestionDetail.id,
                            homeworkQuestionDetail.realQuestionType,
                            homeworkQuestionDetail.realRightAnswer,
                            arrayListOf(),
                            arrayListOf(),
                            homeworkQuestionDetail.checkResult)
                    homeworkAnswerDao.insertHomeworkAnswer(HomeworkAnswerInfo(homeworkId,
                            HomeworkStyleHolder.getHomeworkStyle().value,
                            index, answer.questionId, Gson().toJson(answer),
                            Gson().toJson(answer.tempAnswer)))
                } else {
                    answer = info.toHomeworkAnswer()
                    answer?.let {
                        // first throws NoSuchElementException if the stored question id is not in
                        // questionDetails, for example after clearAnswers emptied the list.
                        it.questionStyle = questionDetails.first { questionDetail ->
                            questionDetail.id == it.questionId
                        }.realQuestionType
                    }
                }
                answer
            }.subscribeOn(Schedulers.io())
        } else {
            Flowable.fromCallable {
                localAnswer
            }
        }
    }

    override fun getPdfAnswer(homeworkId: String, homeworkPdfDetail: HomeworkPdfDetail): Flowable<HomeworkAnswer> {
        // Uses AfterClassTask.HOMEWORK.value and order 0 with the homework id standing as question
        // id, so the current HomeworkStyleHolder style is ignored.
        val localAnswer = answerCache.get(homeworkId)
        return if (null == localAnswer) {
            Flowable.fromCallable<HomeworkAnswer> {
                val info = homeworkAnswerDao.findHomeworkAnswer(homeworkId,
                        AfterClassTask.HOMEWORK.value,
                        0,
                        homeworkId)
                val answer: HomeworkAnswer?
                if (null == info) {
                    // The default PDF answer is subjective, with an empty right answer and a RIGHT
                    // check result.
                    answer = HomeworkAnswer(homeworkId,
                            QuestionStyle.SUBJECTIVE,
                            emptyList(),
                            arrayListOf(),
                            arrayListOf(),
                            CheckQuestionResult.RIGHT)
                    homeworkAnswerDao.insertHomeworkAnswer(HomeworkAnswerInfo(homeworkId,
                            AfterClassTask.HOMEWORK.value,
                            0, homeworkId, Gson().toJson(answer),
                            Gson().toJson(answer.tempAnswer)))
                } else {
                    answer = info.toHomeworkAnswer()
                }
                answer
            }.subscribeOn(Schedulers.io())
        } else {
            Flowable.fromCallable {
                localAnswer
            }
        }
    }

    /**
     * The memory map is updated first, inside the callable, so it changes only on subscription and
     * before the database write on the io scheduler.
     */
    override fun saveAnswer(homeworkId: String, questionOrder: Int, questionId: String, homeworkAnswer: HomeworkAnswer): Completable {
        return Completable.fromCallable {
            answerCache.put(questionId, homeworkAnswer)
            // This is an update rather than an insert, so it acts on the row that getAnswers,
            // getAnswer or updateAnswer created.
            homeworkAnswerDao.updateHomeworkAnswer(HomeworkAnswerInfo(homeworkId,
                    HomeworkStyleHolder.getHomeworkStyle().value,
                    questionOrder, homeworkAnswer.questionId, Gson().toJson(homeworkAnswer),
                    Gson().toJson(homeworkAnswer.tempAnswer)))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Only the memory state is dropped; stored rows and click times remain.
     */
    override fun clearAnswers() {
        answerCache.clear()
        questionDetails = emptyList()
    }

    override fun getLastClickTime(homeworkId: String): Long {
        if (lastClickTimes == null) {
            // A missing or malformed stored value gives null or a JsonSyntaxException; both end as
            // an empty map, so later calls never parse again.
            lastClickTimes = try {
                gson.fromJson<HashMap<String, Long>>(loadClickTimesJson(),
                        (object : TypeToken<HashMap<String, Long>>() {}).type)
            } catch (e: JsonSyntaxException) {
                null
            } ?: HashMap()
        }
        // A homework that was never clicked yields 0.
        return lastClickTimes?.get(homeworkId) ?: 0L
    }

    override fun setLastClickTime(homeworkId: String, time: Long) {
        // Same lazy load as getLastClickTime, so the new time is added to the stored entries
        // rather than replacing them.
        if (lastClickTimes == null) {
            lastClickTimes = try {
                gson.fromJson<HashMap<String, Long>>(loadClickTimesJson(),
                        (object : TypeToken<HashMap<String, Long>>() {}).type)
            } catch (e: JsonSyntaxException) {
                null
            } ?: HashMap()
        }
        lastClickTimes?.put(homeworkId, time)
        // The whole map is rewritten on every call, so the stored JSON always holds every
        // homework's time.
        saveClickTimesJson(gson.toJson(lastClickTimes))
    }
}
