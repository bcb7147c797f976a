/*
 * Bundles an answer time, an integer type and an answer list with elements of any type.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class HomeworkAnswerRequest(val answerTime: Long, val type: Int, val answers: List<*>)
