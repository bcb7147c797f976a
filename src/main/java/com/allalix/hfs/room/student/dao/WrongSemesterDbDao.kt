/*
 * Room data-access interface for per-subject semester rows in wrong_semester_table: batch insert,
 * lookup by subject and name or by subject alone, single update, and full clear.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.allalix.hfs.room.student.entities.WrongSemesterDb

@Dao
interface WrongSemesterDbDao {

    /**
     * REPLACE overwrites rows whose primary key already exists, so a repeated list refreshes the
     * stored semesters.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWrongSemesters(wrongSemesters: List<WrongSemesterDb>)


    /**
     * 根据学科和学期名查询学期
     */
    @Query("SELECT * FROM wrong_semester_table WHERE subject=:subject AND name=:name")
    fun findBySubjectAndName(subject: String, name: String): WrongSemesterDb?

    @Update
    fun updateWrongSemester(wrongSemester: WrongSemesterDb)

    /**
     * 根据学科查询学期
     */
    @Query("SELECT * FROM wrong_semester_table WHERE subject=:subject")
    fun findBySubject(subject: String): List<WrongSemesterDb>?

    @Query("DELETE FROM wrong_semester_table")
    fun deleteAll()
}
