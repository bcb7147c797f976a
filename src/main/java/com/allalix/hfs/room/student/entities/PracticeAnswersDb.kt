/*
 * Room entity storing one row per answered practice question: its knowledge point, levels before
 * and after, difficulty, the answers and score, correctness, and the question with its answer kept
 * as a string. All columns are nullable and default to null.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * A null id lets Room's autoGenerate assign the key on insert. Rows with identical columns compare
 * equal even when their ids differ.
 */
@Entity(tableName = "practice_answers_table")
data class PracticeAnswersDb(

    var practiceId: String? = null,

    var questionId:Long? = null,

    var knowledgeId:Long? = null,

    var knowledgeName: String? = null,

    var type: String? = null,

    var levelBefore: Int? = null,

    var levelAfter: Int? = null,

    var difficulty: Int? = null,

    var answers: String? = null,

    var score: Float? = null,

    var isCorrect: Boolean? = null,

    var questionAnswerObj: String? = null
) : Serializable {

    // Kept out of the constructor so it stays out of equals/hashCode/toString/copy
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
