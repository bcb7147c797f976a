/*
 * Carries a student's judgement score and comment, both required.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class QAEvaluation(
        val studentJudgementScore: Int,
        val studentJudgementComment: String
) : Serializable
