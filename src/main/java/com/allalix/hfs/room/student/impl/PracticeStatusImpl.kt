/*
 * Stores the per-question answer status of a practice in the student database, converting between
 * Response objects and PracticeStatusDb rows, with the answers list kept as JSON. saveStatus keeps
 * one row per practice and question id: it reads any existing row first so the new row takes over
 * its id. getStatuses and getStatus read rows back through toResponses and convert2Entity. The
 * public methods are @Synchronized on this singleton.
 */
package com.allalix.hfs.room.student.impl

import com.google.gson.reflect.TypeToken
import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.PracticeStatusDb
import com.allalix.networkmodule.utils.JsonUtils
import com.allalix.yxrequest.raise.entity.question.Answer
import com.allalix.yxrequest.raise.entity.question.Response

object PracticeStatusImpl {

    @Synchronized
    fun release() {

    }

    @Synchronized
    fun clearAll() {
        StudentDataBase.getInstance().practiceStatusDao.deleteAllStatuses()
    }

    @Synchronized
    fun saveStatus(practiceId: String, status: Response?) {
        // Besides this object's lock, the write also holds the DAO instance's monitor from the
        // lookup through the insert.
        synchronized(StudentDataBase.getInstance().practiceStatusDao) {

            // A null status writes nothing.
            status?.let {
                // The lookup has to run before insertStatus; status.id is used as the question id,
                // which matches the questionId column that toDb sets.
                val cache = StudentDataBase.getInstance().practiceStatusDao.getStatusByPracticeAndQuestion(practiceId, status.id)
                val statusDb = toDb(practiceId, status)
                statusDb?.let {
                    // Reuse the existing row id so the stored status gets overwritten
                    if (cache != null) {
                        statusDb.id = cache.id
                    }
                    StudentDataBase.getInstance().practiceStatusDao.insertStatus(statusDb)
                }
            }
        }
    }

    @Synchronized
    fun getStatuses(practiceId: String): List<Response>? {
        // A null DAO result gives null, while an empty list gives an empty list.
        return toResponses(StudentDataBase.getInstance().practiceStatusDao.getStatusByPracticeId(practiceId))
    }

    @Synchronized
    fun getStatus(practiceId: String, questionId: Long): Response? {
        return convert2Entity(StudentDataBase.getInstance().practiceStatusDao.getStatusByPracticeAndQuestion(practiceId, questionId))
    }

    private fun toResponses(statusDbs: List<PracticeStatusDb>?) =
            statusDbs?.let {
                val responses = ArrayList<Response>()
                statusDbs.forEach {
                    convert2Entity(it)?.let {
                        responses.add(it)
                    }
                }
                responses
            }

    /**
     * Columns that are null leave Response's defaults in place; for example, a row with questionId
     * 42 and duration null gives a Response with id 42 and its initial duration.
     */
    private fun convert2Entity(statusDb: PracticeStatusDb?): Response? =
            statusDb?.let {
                val response = Response()
                it.startTime?.let {
                    response.startTime = it
                }
                it.questionId?.let {
                    response.id = it
                }
                it.duration?.let {
                    response.duration = it
                }
                // answers is parsed from JSON as a List<Answer>, the same shape that toDb writes.
                response.answers = JsonUtils.fromJson<List<Answer>>(statusDb.answers, object : TypeToken<List<Answer>>() {}.type)
                it.score?.let {
                    response.score = it
                }
                response
            }

    private fun toDb(practiceId: String, status: Response?) =
            status?.let {
                val dbStatus = PracticeStatusDb()
                dbStatus.practiceId = practiceId
                dbStatus.startTime = status.startTime
                dbStatus.questionId = status.id
                dbStatus.duration = status.duration
                dbStatus.answers = JsonUtils.toJson(status.answers)
                dbStatus.score = status.score
                dbStatus
            }
}
