/*
 * Room entity holding one row per paper in paper_question_analysis_table, keyed by paperId.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * Only paperId must be supplied, because it is the non-null primary key; the other columns default
 * to null.
 */
@Entity(tableName = "paper_question_analysis_table")
data class PaperQuestionAnalysisDb(
    @PrimaryKey
    var paperId: String,
    var examId: String? = null,
    var xbAnsUnlocked: Int? = null,
    var questionStatUnlocked: Int? = null
) : Serializable
