/*
 * Stores question analyses looked up by paperId and examId. They are deleted per paper across all
 * of its exams, and two unlock flags can be set in place without rewriting the row.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.PaperQuestionAnalysisDb

@Dao
interface PaperQuestionAnalysisDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnalysis(analysis: PaperQuestionAnalysisDb)

    /**
     * Returns null when this paper and exam pair has no row.
     */
    @Query("SELECT * FROM paper_question_analysis_table WHERE paperId = :paperId AND examId = :examId")
    fun getAnalysisByPaperAndExam(paperId: String, examId: String): PaperQuestionAnalysisDb?

    @Query("DELETE FROM paper_question_analysis_table WHERE paperId= :paperId")
    fun deleteAnalysisByPaperId(paperId: String)


    /**
     * Only the xbAnsUnlocked column changes, and if no row matches the pair, nothing is updated.
     */
    @Query("UPDATE paper_question_analysis_table SET xbAnsUnlocked=:xbAns WHERE paperId=:paperId AND examId=:examId")
    fun updateXbAnsUnlocked(xbAns: Int, paperId: String, examId: String)

    @Query("UPDATE paper_question_analysis_table SET questionStatUnlocked=:stat WHERE paperId=:paperId AND examId=:examId")
    fun updateQuestionStatUnlocked(stat: Int, paperId: String, examId: String)


}
