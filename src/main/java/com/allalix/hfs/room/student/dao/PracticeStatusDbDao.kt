/*
 * Tracks per-question status rows for a practice in practice_status_table. Rows are written one at
 * a time with REPLACE and read per question or per practice.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.PracticeStatusDb

@Dao
interface PracticeStatusDbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStatus(status: PracticeStatusDb)

    /**
     * LIMIT 1 returns at most one row when several share this pair, and null when none do.
     */
    @Query("SELECT * FROM practice_status_table WHERE practiceId=:practiceId AND questionId=:questionId LIMIT 1")
    fun getStatusByPracticeAndQuestion(practiceId: String, questionId: Long): PracticeStatusDb?

    @Query("SELECT * FROM practice_status_table WHERE practiceId=:pracId")
    fun getStatusByPracticeId(pracId: String): List<PracticeStatusDb>?

    @Query("DELETE FROM practice_status_table")
    fun deleteAllStatuses()
}
