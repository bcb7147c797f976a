/*
 * Room entity for practice_status_table, linking a practice id and question id to answers, start
 * time, duration and score.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "practice_status_table")
data class PracticeStatusDb(var practiceId: String? = null,
                            var questionId: Long? = null,
                            var answers: String? = null,
                            var startTime: Long? = null,
                            var duration: Long? = null,
                            var score: Float? = null) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; null lets Room generate it on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
}
