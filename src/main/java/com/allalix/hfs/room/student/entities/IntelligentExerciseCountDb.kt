/*
 * Room entity for one row of intelligent_exercise_count_table: practice question, right and wrong
 * counts with start and end times and type codes. Every column is nullable.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

/**
 * A null id lets Room assign the key on insert.
 */
@Entity(tableName = "intelligent_exercise_count_table")
data class IntelligentExerciseCountDb(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var startTime: Long? = null,
        var endTime: Long? = null,
        var practiceQuestionCount: Int? = null,
        var practiceRightCount: Int? = null,
        var practiceWrongCount: Int? = null,
        var difficultyInfos: String? = null,
        var time: String? = null,
        var dateType: Int? = null,
        var targetType: Int? = null
) : Serializable
