/*
 * Caches subject overviews for intelligent practice as one whole table. The DAO reads all rows,
 * deletes all rows, and bulk-inserts rows, replacing clashing keys and returning their row ids.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.IntelligentPracticeSubjectOverViewDb

@Dao
interface IntelligentPracticeSubjectOverViewDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubjectOverViews(overViews: List<IntelligentPracticeSubjectOverViewDb>): List<Long>

    /**
     * Returns an empty list when the table has no rows.
     */
    @Query("SELECT * FROM intelligent_practice_subject_over_view_table")
    fun getAllSubjectOverViews(): List<IntelligentPracticeSubjectOverViewDb>?

    @Query("DELETE FROM intelligent_practice_subject_over_view_table")
    fun deleteAllSubjectOverViews()
}
