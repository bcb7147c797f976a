/*
 * Carries a report's two ratings and suggestion text, all with defaults.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class LessonReportParam(
        val positiveDegree: Int = 0,
        val comprehensionAcceptance: Int = 0,
        val suggestion: String = ""
)
