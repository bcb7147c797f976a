/*
 * Bundles a lesson report's suggestion, learning behavior, knowledge point list and comprehensive
 * part, each defaulting to an empty value so a bare constructor call works.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class FreeLessonReportParam(
        val suggestion: String = "",
        val learningBehavior: LearningBehavior = LearningBehavior(),
        val knowledgePoints: List<KnowledgePointDegree> = emptyList(),
        val lessonComprehensive: LessonComprehensive = LessonComprehensive()) : Serializable
