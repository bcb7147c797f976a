/*
 * Caches per-question detail rows for a paper and exam. Rows are read for a pair or only the wrong
 * ones, looked up by questionId, deleted per pair or in full, and given notes in place.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.PaperQuestionDetailDb

@Dao
interface PaperQuestionDetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDetails(details: List<PaperQuestionDetailDb>): List<Long>

    /**
     * Both list queries return an empty list, not null, when the pair has no rows, and the pair
     * delete reports how many rows it removed.
     */
    @Query("SELECT * FROM paper_question_detail_table WHERE paperId = :paperId AND examId = :examId")
    fun getDetailsByPaperAndExam(paperId: String, examId: String): List<PaperQuestionDetailDb>?

    @Query("SELECT * FROM paper_question_detail_table WHERE questionId = :questionId")
    fun getDetailByQuestionId(questionId: String): PaperQuestionDetailDb?

    @Query("SELECT * FROM paper_question_detail_table WHERE paperId = :paperId AND examId = :examId AND isWrong =1")
    fun getWrongDetailsByPaperAndExam(paperId: String, examId: String): List<PaperQuestionDetailDb>?

    @Query("DELETE FROM paper_question_detail_table WHERE paperId = :paperId AND examId = :examId")
    fun deleteDetailsByPaperAndExam(paperId: String, examId: String): Int

    @Query("DELETE FROM paper_question_detail_table")
    fun deleteAllDetails()

    /**
     * Passing null for noteText or notePics stores NULL in that column, and every row carrying
     * this questionId is changed.
     */
    @Query("UPDATE paper_question_detail_table SET noteText=:noteText ,notePics =:notePics WHERE questionId=:questionId")
    fun updateNote(noteText: String?, notePics: String?, questionId: String)
}
