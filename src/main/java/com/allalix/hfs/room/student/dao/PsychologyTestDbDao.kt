/*
 * Stores psychology tests read by genTime, by no, or all with the largest genTime first. The DAO
 * also bulk-inserts tests, applies two REPLACE updates matched by primary key, deletes all rows
 * and counts rows by no.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.allalix.hfs.room.student.entities.PsychologyTestDb

@Dao
interface PsychologyTestDbDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTests(tests: List<PsychologyTestDb>)

    /**
     * Rows are matched by primary key, so a test with no stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTest(test: PsychologyTestDb)

    @Query("SELECT * FROM psychology_test_table WHERE genTime=:genTime")
    fun getTestsByGenTime(genTime: Long): List<PsychologyTestDb>?

    @Query("SELECT * FROM psychology_test_table ORDER BY genTime DESC")
    fun getAllTestsOrderedByGenTime(): List<PsychologyTestDb>?

    @Query("DELETE FROM  psychology_test_table")
    fun deleteAllTests()

    @Query("SELECT * FROM psychology_test_table WHERE psychology_test_table.`no`=:no")
    fun getTestsByNo(no: String): List<PsychologyTestDb>?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTestRecord(test: PsychologyTestDb)


    /**
     * A null no matches nothing, since = with NULL is never true in SQL, so the count is 0.
     */
    @Query("SELECT COUNT(*) FROM psychology_test_table WHERE psychology_test_table.`no`=:no")
    fun countByNo(no: String?): Long
}
