/*
 * Serializable report summary with totals, knowledge points, accuracy and per-question details;
 * every field defaults to zero or empty when not supplied.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ReportInfo(val total: Int = 0, //总数
                      val knowledgePoints: List<String> = emptyList(),
                      val countOfTeacherGiveScore: Int = 0,
                      val accuracy: Float = 0F, //正确率
                      val questionsInfo: List<QuestionInfo> = emptyList()) : Serializable
