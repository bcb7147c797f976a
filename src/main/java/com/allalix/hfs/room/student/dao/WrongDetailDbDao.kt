/*
 * Room data-access interface for the wrong_detail_table rows that track wrong questions. Batch
 * insert, delete and update write whole lists of rows. Queries select rows by exam, exam time,
 * semester, paper, subject or question, mostly combined with the master value. The count queries
 * use the same filters as the matching finds, so they report how many rows a find would return
 * without loading them.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.allalix.hfs.room.student.entities.WrongDetailDb

/**
 * Room generates the implementation, and each method is a blocking call. Room rejects them on the
 * main thread unless the database builder allows it.
 */
@Dao
interface WrongDetailDbDao {
    /**
     * With REPLACE, a row whose primary key already exists is removed and the new one is written.
     * Inserting the same list twice therefore leaves one copy of each row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWrongDetails(wrongDetails: List<WrongDetailDb>)

    /**
     * Rows are matched by primary key only, and list entries with no stored row are skipped.
     */
    @Delete
    fun deleteWrongDetails(wrongDetails: List<WrongDetailDb>)

    /**
     * Updates match by primary key and never insert. REPLACE only settles constraint conflicts
     * raised by the new values.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateWrongDetails(wrongDetails: List<WrongDetailDb>)

    /**
     * For the same examId, subject and master, the count query below returns the size of this
     * list. For example, 3 matching rows give 3.
     */
    @Query("SELECT * FROM wrong_detail_table WHERE examId=:examId AND subject=:subject AND master=:master")
    fun findByExamIdSubjectAndMaster(examId: String,subject: String, master :Int):List<WrongDetailDb>?


    @Query("SELECT COUNT(*) FROM wrong_detail_table WHERE examId=:examId AND subject=:subject AND master=:master")
    fun countByExamIdSubjectAndMaster(examId: String,subject: String, master :Int): Long?


    @Query("SELECT * FROM wrong_detail_table WHERE examTime=:examTime AND subject=:subject AND master=:master")
    fun findByExamTimeSubjectAndMaster(examTime : Long, subject: String, master: Int): List<WrongDetailDb>?

    @Query("SELECT COUNT(*) FROM wrong_detail_table WHERE semesterName=:semesterName AND subject=:subject AND master=:master")
    fun countBySemesterNameAndSubjectAndMaster(semesterName:String, subject: String, master: Int): Long?


    @Query("DELETE FROM wrong_detail_table")
    fun deleteAll()

    /**
     * For list queries Room returns an empty list when nothing matches. The single-row finds below
     * return null on no match and the first row when several match.
     */
    @Query("SELECT * FROM wrong_detail_table WHERE paperId=:paperId")
    fun findByPaperId(paperId: String): List<WrongDetailDb>?


    @Query("SELECT * FROM wrong_detail_table WHERE subject=:subject AND MASTER=:master AND semesterName=:semesterName")
    fun findBySubjectMasterAndSemester(subject: String, master: Int,
                                       semesterName: String): List<WrongDetailDb>?

    @Query("SELECT * FROM wrong_detail_table WHERE questionId=:quesId")
    fun findByQuestionId(quesId: String): WrongDetailDb?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateWrongDetail(wrongDetailDb: WrongDetailDb)

    /**
     * 根据学科和题目id查询题目
     */
    @Query("SELECT * FROM wrong_detail_table WHERE subject=:subject AND questionId=:quesId")
    fun findBySubjectAndQuestionId(subject: String, quesId: String): WrongDetailDb?

    @Query("SELECT * FROM wrong_detail_table WHERE subject=:subject")
    fun findBySubject(subject: String): List<WrongDetailDb>?

    /**
     * 根据学科和掌握状态查询题目
     */
    @Query("SELECT * FROM wrong_detail_table WHERE subject=:subject AND master=:master")
    fun findBySubjectAndMasterOnly(subject: String, master: Int): List<WrongDetailDb>?
}
