/*
 * Stores and loads English follow-read audio scores by numeric id, mapping between
 * EnglishFollowReadAudioResult and its Room row. saveResult builds the row inline, and getResult
 * maps it back through toResult.
 */
package com.allalix.hfs.room.student.impl

import com.allalix.hfs.room.student.StudentDataBase
import com.allalix.hfs.room.student.entities.EnglishFollowReadAudioResultDb
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadAudioResult

object EnglishFollowReadAudioResultImpl {

    @Synchronized
    fun getResult(id: Long): EnglishFollowReadAudioResult? {
        return StudentDataBase.getInstance().englishFollowReadAudioResultDao.getResultById(id)?.run {
            toResult(this)
        }
    }

    @Synchronized
    fun saveResult(result: EnglishFollowReadAudioResult?) {
        // Every non-null result is passed to insertResult; what happens when the id already exists
        // is decided by the DAO. A null result is ignored.
        result?.let { it ->
            StudentDataBase.getInstance().englishFollowReadAudioResultDao.insertResult(
                EnglishFollowReadAudioResultDb(
                    it.id,
                    it.winRate,
                    it.overall,
                    it.pronunciation,
                    it.type
                )
            )
        }
    }

    private fun toResult(resultDb: EnglishFollowReadAudioResultDb?): EnglishFollowReadAudioResult? {
        resultDb?.let { it ->
            val result = EnglishFollowReadAudioResult()
            // id, winRate, overall and pronunciation are copied only when the stored value is
            // non-null, which keeps the result's defaults otherwise. type is copied even when it
            // is null.
            it.id?.let { id ->
                result.id = id
            }
            it.winRate?.let { rate ->
                result.winRate = rate
            }
            it.overall?.let { overall ->
                result.overall = overall
            }
            it.pronunciation?.let { pronunciation ->
                result.pronunciation = pronunciation
            }
            result.type = it.type
            return result
        }
        return null
    }

}
