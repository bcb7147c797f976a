/*
 * Room entity storing one row per practice question. It links the question and practice ids to a
 * knowledge point, levels and difficulty, and holds the question body as a string in questionObj.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * It has the same columns as the answers table, minus answers, score, isCorrect and
 * questionAnswerObj. A null id gets a key generated by Room on insert.
 */
@Entity(tableName = "practice_questions_table")
data class PracticeQuestionsDb(
    var questionId: Long? = null,

    var practiceId: String? = null,

    var knowledgeId:Long? = null,

    var knowledgeName: String? = null,

    var type: String? = null,

    var levelBefore: Int? = null,

    var levelAfter: Int? = null,

    var difficulty: Int? = null,

    var questionObj: String? = null
) : Serializable {

    // Kept out of the constructor so it stays out of equals/hashCode/toString/copy
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
