/*
 * Keeps exercise result counts sliced by dateType and targetType. One query reads a slice and one
 * drops it, and a bulk insert overwrites clashing rows and returns their row ids.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.ExerciseResultCountDb

@Dao
interface ExerciseResultCountDao {
    @Query(value = "SELECT * FROM exercise_result_count_table WHERE dateType =:dateType and targetType =:targetType")
    fun getResultCountsByDateTypeAndTargetType(dateType: Int, targetType: Int): List<ExerciseResultCountDb>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResultCounts(counts: List<ExerciseResultCountDb>): List<Long>

    /**
     * Returns the number of rows deleted, which is zero when the slice was already empty.
     */
    @Query("DELETE FROM exercise_result_count_table WHERE  dateType =:dateTypeParameter AND targetType =:targetTypeParameter")
    fun deleteResultCountsByDateTypeAndTargetType(dateTypeParameter: Int, targetTypeParameter: Int): Int
}
