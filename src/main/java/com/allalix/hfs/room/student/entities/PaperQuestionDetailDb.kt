/*
 * Defines a Room table row for one question of an exam paper, keyed by question id, holding the
 * student's and reference answers, scores, picture references, notes and class and grade score
 * rates as nullable columns.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * Room keys rows on questionId alone, so a second object with the same questionId conflicts with
 * the stored row. Every other field defaults to null, so only questionId is needed to build one,
 * and Serializable lets instances go through Java serialization.
 */
@Entity(tableName = "paper_question_detail_table")
data class PaperQuestionDetailDb(
    @PrimaryKey
    var questionId: String,
    var examId: String? = null,
    var paperId: String? = null,
    var name: String? = null,
    var score: Float? = null,
    var manfen: Float? = null,
    var notSelect: Boolean? = null,
    var type: Int? = null,
    var additionalType: Int? = null,
    var pictures: String? = null,
    var myAnswer: String? = null,
    var answer: String? = null,
    var myAnswerPics: String? = null,
    var xbAnswerPics: String? = null,
    var notePics: String? = null,
    var noteText: String? = null,
    var remark: String? = null,
    var remark2: String? = null,
    var classScoreRate: Float? = null,
    var gradeScoreRate: Float? = null,
    var classAnswerDetails: String? = null,
    var difficulty: Int? = null,
    var isWrong: Boolean? = null,
    var hideXbAnswer: Boolean? = null
) : Serializable
