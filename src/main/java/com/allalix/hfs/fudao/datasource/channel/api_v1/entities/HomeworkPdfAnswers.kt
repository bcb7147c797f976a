package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 单道题信息
 */
data class HomeworkPdfAnswers(
        val id: Int = -1,
        val checkResult: CheckQuestionResult = CheckQuestionResult.NOCHECK
) : Serializable
