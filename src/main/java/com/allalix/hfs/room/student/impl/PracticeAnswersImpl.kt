/*
 * Stores a practice's per-question answer analyses in the student Room database, one
 * PracticeAnswersDb row per question, and rebuilds AnalysisEntity objects from them. saveAnswers
 * either updates existing rows in place or replaces the whole practice, updateAnswer patches
 * answers and score for one question, and the getters read rows back through toAnalysisEntity.
 * Reading back also pulls question types and stems from PracticeQuestionsImpl, so those are filled
 * only when that store holds the matching question. Public methods are @Synchronized on this
 * object.
 */
package com.allalix.hfs.room.student.impl

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.PracticeAnswersDb
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.raise.entity.latex.Practice
import com.allalix.yxrequest.raise.entity.question.Answer
import com.allalix.yxrequest.raise.entity.question.AnalysisEntity
import com.allalix.yxrequest.raise.entity.question.Response

object PracticeAnswersImpl {

    @Synchronized
    fun init() {
    }

    /**
     * Deletes answer rows of every practice, not just one.
     */
    @Synchronized
    fun clearAll() {
        StudentDataBase.getInstance().practiceAnswersDao.deleteAllAnswers()
    }

    /**
     * Mode 0 updates only questions that already have a stored row; entities with no row are
     * skipped, so nothing new is inserted. Any other mode deletes every row of the practice and
     * inserts the whole list, so an empty or null list leaves the practice with no rows. The
     * correct flag is applied to every entity written.
     */
    @Synchronized
    fun saveAnswers(correct: Boolean, practiceId: String, list: List<AnalysisEntity>?, mode: Int) {
        synchronized<Unit>(StudentDataBase.getInstance().practiceAnswersDao) {
            if (mode == 0) {
                // Update the stored records in place
                list?.forEach {
                    val record = StudentDataBase.getInstance().practiceAnswersDao.getAnswersByQuestionId(
                            practiceId, it.questionId)
                    if (!ListUtils.isEmpty(record)) {
                        // Only the first matching row is updated, and insertAnswer writes the
                        // modified row back.
                        updateDbEntity(correct, practiceId, it, record!![0])?.let {
                            StudentDataBase.getInstance().practiceAnswersDao.insertAnswer(it)
                        }
                    }
                }
            } else {
                // Replace all records of the practice
                StudentDataBase.getInstance().practiceAnswersDao.getAnswersByPracticeId(practiceId)?.run {
                    StudentDataBase.getInstance().practiceAnswersDao.deleteAnswers(this)
                }

                if (!ListUtils.isEmpty(list)) {
                    toDbEntities(correct, practiceId, list)?.let {
                        StudentDataBase.getInstance().practiceAnswersDao.insertAnswers(it)
                    }
                }
            }
        }
    }

    /**
     * A null response or a question with no stored row changes nothing. Only answers,
     * re-serialised as JSON, and score are replaced on the first matching row; its other columns
     * stay.
     */
    @Synchronized
    fun updateAnswer(practiceId: String, response: Response?) {
        synchronized(StudentDataBase.getInstance().practiceAnswersDao) {
            response?.let { resp ->
                val records = StudentDataBase.getInstance().practiceAnswersDao.getAnswersByQuestionId(
                        practiceId, resp.id)
                if (!ListUtils.isEmpty(records)) {
                    records!![0].apply {
                        answers = JsonUtils.toJson(resp.answers)
                        score = resp.score
                    }.let {
                        StudentDataBase.getInstance().practiceAnswersDao.insertAnswer(it)
                    }
                }
            }
        }
    }


    /**
     * Returns null, not an empty list, when the practice has no rows.
     */
    @Synchronized
    fun getAnswers(practiceId: String): ArrayList<AnalysisEntity>? =
            StudentDataBase.getInstance().practiceAnswersDao.getAnswersByPracticeId(practiceId).toAnalysisEntities()

    /**
     * Passes 1f as the score argument of getAnswersByScore; which rows match is decided by that
     * DAO query.
     */
    @Synchronized
    fun getAnswersWithScore(practiceId: String): ArrayList<AnalysisEntity>? =
            StudentDataBase.getInstance().practiceAnswersDao.getAnswersByScore(practiceId, 1f).toAnalysisEntities()

    /**
     * When several rows share the question only the first is returned; null when there are none.
     */
    @Synchronized
    fun getAnswerByQuestion(practiceId: String, questionId: Long): AnalysisEntity? =
            StudentDataBase.getInstance().practiceAnswersDao.getAnswersByQuestionId(practiceId, questionId).let {
                if (!ListUtils.isEmpty(it)) {
                    it!![0].toAnalysisEntity()
                } else {
                    null
                }
            }

    /**
     * Null rows are dropped, since toAnalysisEntity returns null only for a null row.
     */
    private fun List<PracticeAnswersDb>?.toAnalysisEntities(): ArrayList<AnalysisEntity>? =
            if (!ListUtils.isEmpty(this)) {
                ArrayList<AnalysisEntity>().apply {
                    this@toAnalysisEntities!!.forEach {
                        it.toAnalysisEntity()?.let { entity -> add(entity) }
                    }
                }
            } else {
                null
            }

    private fun toDbEntities(correct: Boolean, practiceId: String, list: List<AnalysisEntity>?): List<PracticeAnswersDb>? =
            if (!ListUtils.isEmpty(list)) {
                ArrayList<PracticeAnswersDb>().apply {
                    list?.forEach {
                        it.toDbEntity(correct, practiceId)?.let { add(it) }
                    }
                }
            } else {
                null
            }

    /**
     * The !! calls on practiceId, questionId and score require those columns to be set. The stored
     * question JSON supplies the answer object, but its blocks types and stems are overwritten
     * from PracticeQuestionsImpl when that store has a question object for the same practice and
     * question.
     */
    private fun PracticeAnswersDb?.toAnalysisEntity(): AnalysisEntity? =
            this?.let {
                AnalysisEntity().apply {
                    it.knowledgeId?.let { knowledgeId = it.toLong() }
                    knowledgeName = it.knowledgeName
                    it.questionId?.let { questionId = it.toLong() }
                    it.difficulty?.let { difficulty = it.toInt() }
                    it.levelAfter?.let { levelAfter = it.toInt() }
                    it.levelBefore?.let { levelBefore = it.toInt() }
                    type = it.type

                    val practice = JsonUtils.fromJson<Practice>(it.questionAnswerObj, object : TypeToken<Practice>() {}.type)

                    // Take the question types and stems from the stored question
                    PracticeQuestionsImpl.getQuestion(it.practiceId!!, it.questionId!!)?.let { pQ ->
                        if (pQ.questionObj != null) {
                            practice.blocks.types = pQ.questionObj.blocks.types
                            practice.blocks.stems = pQ.questionObj.blocks.stems
                        }
                    }

                    questionAnswerObj = practice
                    score = it.score!!.let { it.toFloat() }
                    answers = JsonUtils.fromJson<List<Answer>>(it.answers, object : TypeToken<List<Answer>>() {}.type)
                    it.isCorrect?.let { correct -> setCorrect(correct) }
                }
            }

    /**
     * isCorrect comes from the correct argument, not from the entity.
     */
    private fun AnalysisEntity?.toDbEntity(correct: Boolean, practiceId: String): PracticeAnswersDb? =
            this?.let {
                PracticeAnswersDb().apply {
                    questionAnswerObj = JsonUtils.toJson(this@toDbEntity.questionAnswerObj)
                    knowledgeId = this@toDbEntity.knowledgeId
                    knowledgeName = this@toDbEntity.knowledgeName
                    questionId = this@toDbEntity.questionId
                    difficulty = this@toDbEntity.difficulty
                    type = this@toDbEntity.type
                    this.practiceId = practiceId
                    levelBefore = this@toDbEntity.levelBefore
                    levelAfter = this@toDbEntity.levelAfter
                    score = this@toDbEntity.score
                    answers = JsonUtils.toJson(this@toDbEntity.answers)
                    isCorrect = correct
                }
            }

    /**
     * Mutates and returns the row it was given. questionAnswerObj is not touched, so the stored
     * question JSON survives an in-place update; knowledgeName keeps its old value when the new
     * one is null, while every other field is overwritten even with null.
     */
    private fun updateDbEntity(correct: Boolean, practiceId: String, analysis: AnalysisEntity?, db: PracticeAnswersDb): PracticeAnswersDb? =
            analysis?.let {
                db.apply {
                    knowledgeId = it.knowledgeId
                    knowledgeName = it.knowledgeName ?: knowledgeName
                    questionId = it.questionId
                    difficulty = it.difficulty
                    type = it.type
                    this.practiceId = practiceId
                    levelBefore = it.levelBefore
                    levelAfter = it.levelAfter
                    score = it.score
                    answers = JsonUtils.toJson(it.answers)
                    isCorrect = correct
                }
            }
}
