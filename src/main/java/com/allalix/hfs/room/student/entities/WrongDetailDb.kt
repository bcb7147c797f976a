/*
 * Holds one exam question's record as a Room table row, with exam and paper identifiers, the
 * student's and reference answers, earned and full scores, class and grade totals, notes and
 * pictures. Every column is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor. Implementing Serializable lets whole rows pass through Java serialization.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "wrong_detail_table")
data class WrongDetailDb(
        @PrimaryKey(autoGenerate = true)
        var id: Long? = null,
        var subject: String? = null,
        var questionId: String? = null,
        var semesterName: String? = null,
        var examName: String? = null,
        var examTime: Long? = null,
        var examId: String? = null,
        var examType: Int? = null,
        var remark: String? = null,
        var remark2: String? = null,
        var name: String? = null,
        var shortName: String? = null,
        var score: Float? = null,
        var realScore: Float? = null,
        var type: Int? = null,
        var myAnswer: String? = null,
        var answer: String? = null,
        var knowledge: String? = null,
        var knowledges: String? = null,
        var master: Int? = null,
        var notePics: String? = null,
        var noteTxt: String? = null,

        //总体得分情况
        var classNum: Int? = null,
        var classScore: Float? = null,
        var classManFen: Int? = null,
        var gradeNum: Int? = null,
        var gradeScore: Float? = null,
        var gradeManFen: Int? = null,

        //图片
        var pictures: String? = null,

        //多选答案
        var myAnswers: String? = null,
        var xbAnswers: String? = null,

        var notSelect: Boolean? = null,
        var questionType: Int? = null,
        var paperId: String? = null,
        var paperXbAnsUnlocked: Int? = null,
        var hideXbAnswer:Boolean? = null
):Serializable
