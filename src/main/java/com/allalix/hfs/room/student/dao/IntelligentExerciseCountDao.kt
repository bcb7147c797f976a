/*
 * Holds intelligent-exercise counts per dateType and targetType. Reads and deletes both filter on
 * that pair, so one pair's rows can be dropped and refilled without touching other pairs.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.IntelligentExerciseCountDb

@Dao
interface IntelligentExerciseCountDao {

    /**
     * Rows with clashing keys are replaced, and the result holds one row id per input item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIntelligentExerciseCounts(counts: List<IntelligentExerciseCountDb>): List<Long>

    @Query(value = "SELECT * FROM intelligent_exercise_count_table WHERE dateType = :dateTypeParameter AND targetType = :targetTypeParameter")
    fun getIntelligentExerciseCounts(dateTypeParameter: Int, targetTypeParameter: Int): List<IntelligentExerciseCountDb>?

    @Query("DELETE FROM intelligent_exercise_count_table WHERE dateType = :dateTypeParameter AND targetType =:targetTypeParameter")
    fun deleteIntelligentExerciseCounts(dateTypeParameter: Int, targetTypeParameter: Int): Int
}
