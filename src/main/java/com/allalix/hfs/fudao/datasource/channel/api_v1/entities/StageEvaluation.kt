/*
 * Serializable stage evaluation record; status defaults to PENDING_PUSH and answerDeadline
 * defaults to 0.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StageEvaluation(
        val id: String = "",
        val name: String = "",
        val status: StageEvaluationStatus = StageEvaluationStatus.PENDING_PUSH,
        val answerDeadline: Long = 0
) : Serializable
