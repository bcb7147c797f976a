/*
 * Summarises a homework with accuracy, subject, doExcTime, category, per-question results and
 * credit records. Both lists are empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class HomeworkReport(
    val accuracy: Float,
    val subject: SubjectEnum,
    val doExcTime: Long,
    val type: HomeworkCategory,
    val questions: List<HomeworkQuestionResult> = emptyList(),
    val creditRecords: List<TaskResult> = emptyList()
) : Serializable
