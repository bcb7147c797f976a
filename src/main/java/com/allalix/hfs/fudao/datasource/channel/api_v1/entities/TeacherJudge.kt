/*
 * One teacher evaluation: two integer ratings and a text suggestion, defaulting to zero and empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherJudge (
    // 积极程度评价
    val positiveDegree: Int = 0,
    // 理解接纳
    val comprehensionAcceptance: Int = 0,
    // 建议
    val suggestion: String = ""
): Serializable
