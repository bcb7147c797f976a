/*
 * Holds a total count and a list of evaluations; both default to zero or empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StageEvaluationData(val total: Int = 0, val list: List<StageEvaluation> = listOf()) : Serializable
