package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * description 学生评价
 */
data class StudentJudgement(val student: StudentInfo,
                            val studentJudgementTime: Long = 0L,
                            val studentJudgementScore: Float = 0F,
                            val studentJudgementComment: String = ""): Serializable
