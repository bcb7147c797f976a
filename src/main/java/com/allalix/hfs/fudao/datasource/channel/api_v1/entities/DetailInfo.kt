/*
 * Describes one question, defaulting to subjective style with empty strings and lists, so missing
 * fields never yield null. Correct answers may arrive as custom strings, KbSubAnswer entries, a
 * flat answer list or nested xbAnswers lists.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class DetailInfo(
    val style: QuestionStyle = QuestionStyle.SUBJECTIVE,
    val examinationSite: List<String> = emptyList(), //标签
    val customCorrectAnswer: List<String> = emptyList(),
    val kbCorrectAnswer: List<KbSubAnswer> = emptyList(),
    val analysis: String = "",
    val url: String = "",
    val text: String = "",
    val title: String = "",
    val image: String = "",
    val id: String = "",
    val urls: List<String> = emptyList(),
    val options: List<String> = emptyList(),
    val answer: List<String> = emptyList(),
    val xbAnswers: List<List<String>> = emptyList()
) : Serializable {

}
