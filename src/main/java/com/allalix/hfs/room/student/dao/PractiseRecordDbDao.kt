/*
 * Keeps practise records that can be read or deleted by practiseType, read by practiceId, or
 * cleared entirely. insertRecords takes any number of records and replaces rows with clashing
 * keys.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.PractiseRecordDb

@Dao
interface PractiseRecordDbDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecords(vararg records: PractiseRecordDb)

    @Query("SELECT * FROM practise_record_table WHERE practiseType=:type")
    fun getRecordsByType(type: Int): List<PractiseRecordDb>?

    @Query("SELECT * FROM practise_record_table WHERE practiceId=:practiseID")
    fun getRecordsByPracticeId(practiseID: String): List<PractiseRecordDb>?

    @Query("DELETE FROM practise_record_table")
    fun deleteAllRecords()

    @Query("DELETE FROM practise_record_table WHERE practiseType=:type")
    fun deleteRecordsByType(type: Int)

    /**
     * Only rows with practiseType 1 and this subject are removed, so other types for the same
     * subject stay.
     */
    @Query("DELETE FROM practise_record_table WHERE SUBJECT=:subject AND practiseType=1")
    fun deleteSubjectRecords(subject: Int)
}
