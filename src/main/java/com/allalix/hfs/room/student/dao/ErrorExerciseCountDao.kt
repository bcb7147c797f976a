/*
 * Holds error-exercise counts keyed by a dateType and targetType pair. The select and delete
 * queries take the same pair, so one slice can be cleared and refilled with insertCounts while
 * other pairs stay untouched.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.ErrorExerciseCountDb

@Dao
interface ErrorExerciseCountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCounts(counts: List<ErrorExerciseCountDb>): List<Long>

    /**
     * An unmatched pair yields an empty list, and the delete below returns how many rows it
     * removed.
     */
    @Query("SELECT * FROM error_exercise_count_table WHERE dateType =:type and targetType =:targetsType")
    fun getCountsByDateTypeAndTargetType(type: Int, targetsType: Int): List<ErrorExerciseCountDb>?

    @Query("DELETE FROM error_exercise_count_table WHERE  dateType =:dateType AND targetType =:targetsType")
    fun deleteCountsByDateTypeAndTargetType(dateType: Int, targetsType: Int): Int
}
