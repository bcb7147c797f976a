/*
 * Carries one question's images, options, answers, difficulty and exam statistics as a
 * Serializable value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * xbAnswers is a list of answer lists; by default style is SUBJECTIVE, the ids are empty and both
 * rates are 0f.
 */
data class HFSQuestion(val id: String = "",
                       val urls: List<String> = listOf(),
                       val options: List<String> = listOf(),
                       val answer: List<String> = listOf(),
                       val xbAnswers: List<List<String>> = listOf(),
                       val difficulty: Int = 0,
                       val style: QuestionStyle = QuestionStyle.SUBJECTIVE,
                       val examId: String = "",
                       val paperId: String = "",
                       val gradeAverageScore: Float = 0f,
                       val manfenRate: Float = 0f
) : Serializable
