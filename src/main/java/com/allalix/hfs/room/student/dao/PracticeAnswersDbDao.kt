/*
 * Stores practice answers, filtered by practiceId and then by exact score, a score ceiling or
 * questionId. Single and bulk inserts replace clashing rows, while one delete removes given rows
 * and another empties the table.
 */
package com.allalix.hfs.room.student.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.allalix.hfs.room.student.entities.PracticeAnswersDb

@Dao
interface PracticeAnswersDbDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnswer(answer: PracticeAnswersDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnswers(answers: List<PracticeAnswersDb>)

    /**
     * Rows are matched by primary key, and entries with no matching row are ignored.
     */
    @Delete
    fun deleteAnswers(answers: List<PracticeAnswersDb>)

    @Query("SELECT * FROM practice_answers_table WHERE practiceId=:praId")
    fun getAnswersByPracticeId(praId: String): List<PracticeAnswersDb>?

    @Query("SELECT * FROM practice_answers_table WHERE practiceId =:praId AND SCORE =:score")
    fun getAnswersByScore(praId: String, score: Float): List<PracticeAnswersDb>

    /**
     * The comparison is strict: with score 1.0, answers scoring exactly 1.0 are left out.
     */
    @Query("SELECT * FROM practice_answers_table WHERE practiceId =:praId AND SCORE <:score")
    fun getAnswersBelowScore(praId: String, score: Float): List<PracticeAnswersDb>

    @Query("SELECT * FROM practice_answers_table WHERE practiceId =:praId AND questionId =:quesId")
    fun getAnswersByQuestionId(praId: String, quesId: Long): List<PracticeAnswersDb>?

    @Query("DELETE FROM practice_answers_table")
    fun deleteAllAnswers()
}
