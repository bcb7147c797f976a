/*
 * Stores homework answers in the homeworkinfo table. A single answer is located by homework id,
 * type, position and question id together, and all answers of one homework can be listed sorted by
 * position.
 */
package com.allalix.hfs.fudao.datasource.channel.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import android.support.annotation.WorkerThread

import com.allalix.hfs.fudao.datasource.channel.db.entities.HomeworkAnswerInfo

@Dao
abstract class HomeworkAnswerDao {

    /**
     * A row that clashes with an existing key is overwritten instead of making the insert fail.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertHomeworkAnswer(homeworkAnswerInfo: HomeworkAnswerInfo)

    /**
     * The row is matched by the entity's primary key, and nothing is written when no stored row
     * has that key.
     */
    @WorkerThread
    @Update
    abstract fun updateHomeworkAnswer(homeworkAnswerInfo: HomeworkAnswerInfo)

    /**
     * All four values must match, and the result is null when no answer has been saved for that
     * slot.
     */
    @Query("SELECT * FROM homeworkinfo WHERE homeworkId=:homeworkId and homeworkType=:homeworkType and position=:position and homeworkQuestionId=:homeworkQuestionId")
    @WorkerThread
    abstract fun findHomeworkAnswer(homeworkId: String,
                                    homeworkType:Int,
                                    position:Int,
                                    homeworkQuestionId:String
                                    ):HomeworkAnswerInfo?

    @Query("SELECT * FROM homeworkinfo WHERE homeworkId=:homeworkId ORDER BY position ASC")
    abstract fun getHomeworkAnswersByHomeworkId(homeworkId: String):List<HomeworkAnswerInfo>


}
