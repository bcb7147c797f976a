/*
 * Holds one question's picture, analysis, choices, answers and linked knowledge points; every
 * field has a default, so a no-argument instance is an empty subjective question of difficulty 0.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class CustomQuestion(val id: String = "",
                          val url: String = "",
                          val analysis: String = "",
                          val options: List<String> = emptyList(),
                          val answers: List<String> = emptyList(),
                          val difficulty: Int = 0,
                          val style: QuestionStyle = QuestionStyle.SUBJECTIVE,
                          val relatedKnowledgePoints: List<RelatedKnowledgePoint> = emptyList()) : Serializable
