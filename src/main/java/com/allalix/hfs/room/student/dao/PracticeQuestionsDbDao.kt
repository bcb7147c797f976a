/*
 * Caches practice questions per practiceId, using a bulk insert that replaces clashing rows.
 * Questions are read by practice, or by practice and questionId, and deleted as given rows matched
 * by primary key or as the whole table.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.PracticeQuestionsDb

@Dao
interface PracticeQuestionsDbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestions(questions: List<PracticeQuestionsDb>): List<Long>

    /**
     * An unknown practiceId yields an empty list.
     */
    @Query("SELECT * FROM practice_questions_table WHERE practiceId=:practiceId")
    fun getQuestionsByPracticeId(practiceId: String): List<PracticeQuestionsDb>?

    @Query("SELECT * FROM practice_questions_table WHERE practiceId=:practiceId And questionId=:questionId")
    fun getQuestionsByPracticeIdAndQuestionId(practiceId: String, questionId: Long): List<PracticeQuestionsDb>?

    @Delete
    fun deleteQuestions(questions: List<PracticeQuestionsDb>)

    @Query("DELETE FROM practice_questions_table")
    fun deleteAllQuestions()
}
