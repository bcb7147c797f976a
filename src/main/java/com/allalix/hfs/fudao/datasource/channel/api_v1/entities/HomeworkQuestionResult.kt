/*
 * Pairs a question id with its mutable check result, which defaults to NOCHECK.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class HomeworkQuestionResult(
    val id: String = "",
    var checkResult: CheckQuestionResult? = CheckQuestionResult.NOCHECK
) : Serializable
