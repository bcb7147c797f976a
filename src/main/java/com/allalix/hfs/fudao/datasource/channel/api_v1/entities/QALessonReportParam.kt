/*
 * Pairs a lesson report score with suggestion text, both required.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class QALessonReportParam(
        val score: Int,
        val suggestion: String
)
