/*
 * Room table row with a knowledge count, a Float canRaise and a knowledgeInfos String for one
 * startTime-to-endTime span.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * All fields default to null, so an empty instance can be built and then filled field by field.
 */
@Entity(tableName = "exercise_result_count_table")
data class ExerciseResultCountDb(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var practiceKnowledgeCount: Int? = null,
    var canRaise: Float? = null,
    var knowledgeInfos: String? = null,
    var time: String? = null,
    var dateType: Int? = null,
    var targetType: Int? = null
) : Serializable
