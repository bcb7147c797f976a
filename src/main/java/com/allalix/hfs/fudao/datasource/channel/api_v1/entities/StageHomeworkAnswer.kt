/*
 * Serializable answer for one question, pairing right and student answer lists (empty mutable
 * lists by default) with a nullable check result that callers must still pass.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StageHomeworkAnswer(
    val id :String,
    val style : QuestionStyle,
    val rightAnswer : MutableList<String> = mutableListOf(),
    val studentAnswer : MutableList<String> = mutableListOf(),
    val checkResult : CheckQuestionResult?
):Serializable
