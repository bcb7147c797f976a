/*
 * Room entity for one subject's practice overview: join state, latest finished and unfinished
 * practice ids, and weak-knowledge figures. Serializable lets an instance travel in a Bundle or
 * Intent.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

/**
 * Every column is nullable, so unset values are stored as SQL NULL.
 */
@Entity(tableName = "intelligent_practice_subject_over_view_table")
data class IntelligentPracticeSubjectOverViewDb(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var subject: Int? = null,
        var tryLeft: Int? = null,
        var planMemberNum: Int? = null,
        var isJoined: Boolean? = null,
        var latestUnfinishedPracticeId: String? = null,
        var latestFinishedPracticeId: String? = null,
        var weakKnowledgeSize: Int? = null,
        var weakKnowledgePointScore: Float? = null
) : Serializable
