/*
 * Room table row holding nullable counters for one startTime-to-endTime span, tagged by dateType
 * and targetType.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "error_exercise_count_table")
data class ErrorExerciseCountDb(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var cuotiUsageCount: Int? = null,
    var masterCuotiCount: Int? = null,
    var addNoteCount: Int? = null,
    var time: String? = null,
    var dateType: Int? = null,
    var targetType: Int? = null
) : Serializable
