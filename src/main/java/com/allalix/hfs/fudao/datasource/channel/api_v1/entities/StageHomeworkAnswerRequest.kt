/*
 * Request body with the answer duration and a question list whose element type is left open.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StageHomeworkAnswerRequest(val answerDuration: Long, val questions: List<*>) : Serializable
