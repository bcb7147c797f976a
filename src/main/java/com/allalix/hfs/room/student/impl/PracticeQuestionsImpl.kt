/*
 * Caches the questions of a practice in the student database and converts them both ways between
 * QuestionEntity and PracticeQuestionsDb rows. Each row's questionObj column holds the Practice
 * object as JSON. Writes go through saveQuestions, which builds rows with toDbList and toDb. Reads
 * go through getQuestions or getQuestion, which turn rows back with toEntities and convert2Entity.
 * Every public method except convert2Entity is @Synchronized on this singleton, so those methods
 * never run at the same time as one another.
 */
package com.allalix.hfs.room.student.impl

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.PracticeQuestionsDb
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.utils.ListUtils
import com.allalix.yxrequest.raise.entity.latex.Practice
import com.allalix.yxrequest.raise.entity.question.QuestionEntity

object PracticeQuestionsImpl {

    @Synchronized
    fun release() {

    }

    @Synchronized
    fun clearAll() {
        StudentDataBase.getInstance().practiceQuestionsDao.deleteAllQuestions()
    }

    @Synchronized
    fun getQuestions(practiceId: String): ArrayList<QuestionEntity>? {
        // The DAO result is passed straight on, so both a null and an empty row list end up as a
        // null return from toEntities.
        val dbQuestions = StudentDataBase.getInstance().practiceQuestionsDao.getQuestionsByPracticeId(practiceId)
        return if (dbQuestions != null) {
            toEntities(dbQuestions)
        } else
            null
    }

    @Synchronized
    fun getQuestion(practiceId: String, questionId: Long): QuestionEntity? {
        val dbQuestions = StudentDataBase.getInstance().practiceQuestionsDao.getQuestionsByPracticeIdAndQuestionId(practiceId, questionId)
        // When several rows share the practice and question id, only the first row the DAO returns
        // is converted.
        return if (dbQuestions != null && !dbQuestions.isEmpty())
            convert2Entity(dbQuestions[0])
        else
            null
    }

    /**
     * Replaces all cached questions of the given practice with [questions].
     */
    @Synchronized
    fun saveQuestions(practiceId: String?, questions: List<QuestionEntity>?) {
        // A null practiceId makes the whole call a no-op.
        practiceId?.let {
            // Old rows are removed before anything is inserted, so a null or empty questions list
            // leaves the practice with no cached questions.
            val dbQuestions = StudentDataBase.getInstance().practiceQuestionsDao.getQuestionsByPracticeId(practiceId)
            if (dbQuestions != null) {
                StudentDataBase.getInstance().practiceQuestionsDao.deleteQuestions(dbQuestions)
            }
            if (!ListUtils.isEmpty(questions)) {
                toDbList(practiceId, questions)?.let {
                    StudentDataBase.getInstance().practiceQuestionsDao.insertQuestions(it)
                }
            }
        }
    }


    /**
     * Returns null rather than an empty list when ListUtils.isEmpty reports no rows, and skips any
     * row whose conversion yields null.
     */
    private fun toEntities(dbQuestions: List<PracticeQuestionsDb>?): ArrayList<QuestionEntity>? {
        return if (ListUtils.isEmpty(dbQuestions)) {
            null
        } else {
            val questionEntities = ArrayList<QuestionEntity>()
            dbQuestions?.forEach { it ->
                convert2Entity(it)?.let {
                    questionEntities.add(it)
                }
            }
            questionEntities
        }
    }

    fun convert2Entity(questionDb: PracticeQuestionsDb?): QuestionEntity? {
        return questionDb?.let {
            val questionEntity = QuestionEntity()
            it.knowledgeId?.let {
                questionEntity.knowledgeId = it
            }
            questionEntity.knowledgeName = it.knowledgeName
            it.questionId?.let {
                questionEntity.questionId = it
            }
            it.difficulty?.let {
                questionEntity.difficulty = it
            }
            it.levelAfter?.let {
                questionEntity.levelAfter = it
            }
            it.levelBefore?.let {
                questionEntity.levelBefore = it
            }
            questionEntity.type = it.type
            questionEntity.questionObj = JsonUtils.fromJson<Practice>(it.questionObj, object : TypeToken<Practice>() {}.type)
            questionEntity
        }
    }

    /**
     * Returns null for a null or empty list, and saveQuestions treats that as nothing to insert.
     */
    private fun toDbList(practiceId: String, questions: List<QuestionEntity>?): ArrayList<PracticeQuestionsDb>? {
        return if (questions == null || questions.isEmpty())
            null
        else {
            val questionDbs = ArrayList<PracticeQuestionsDb>()
            questions.forEach { it ->
                toDb(practiceId, it)?.let {
                    questionDbs.add(it)
                }
            }
            questionDbs
        }
    }

    private fun toDb(practiceId: String, question: QuestionEntity?): PracticeQuestionsDb? {
        return question?.let {
            val dbQuestion = PracticeQuestionsDb()
            // The question object is stored as a JSON string, and convert2Entity reads it back
            // with a Practice type token.
            dbQuestion.questionObj = JsonUtils.toJson(question.questionObj)
            dbQuestion.knowledgeId = question.knowledgeId
            dbQuestion.knowledgeName = question.knowledgeName
            dbQuestion.questionId = question.questionId
            dbQuestion.difficulty = question.difficulty
            dbQuestion.type = question.type
            dbQuestion.levelAfter = question.levelAfter
            dbQuestion.levelBefore = question.levelBefore
            // The practice id comes from the caller, not from the entity, so every row written in
            // one save carries the same practiceId.
            dbQuestion.practiceId = practiceId
            dbQuestion
        }
    }

}
