/*
 * Room data-access interface for wrong_subject_table, one row per subject. It supports batch
 * insert, read of all rows or one subject, update of a subject row, and clearing the table.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.allalix.hfs.room.student.entities.WrongSubjectDb

@Dao
interface WrongSubjectDbDao {

    /**
     * Rows with an existing primary key are replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWrongSubjects(wrongSubjects: List<WrongSubjectDb>)

    /**
     * Returns every row, or an empty list when the table is empty.
     */
    @Query("SELECT * FROM wrong_subject_table")
    fun findAll(): List<WrongSubjectDb>?


    /**
     * 根据学科查询错题数
     */
    @Query("SELECT * FROM wrong_subject_table WHERE subject=:subject LIMIT 1 ")
    fun findBySubject(subject: String): WrongSubjectDb?

    /**
     * 根据学科和新错题已读状态查询
     */
    @Query("SELECT * FROM wrong_subject_table WHERE subject=:subject AND isNewWrongRead=:isNewWrongRead")
    fun findBySubjectAndNewWrongRead(subject: String, isNewWrongRead: Boolean): WrongSubjectDb?


    @Update
    fun updateWrongSubject(wrongSubject: WrongSubjectDb)

    /**
     * Removes every subject row unconditionally.
     */
    @Query("DELETE  FROM wrong_subject_table")
    fun deleteAll()
}
