/*
 * Serializable rating result holding the teacher score, remark and resolve times, each defaulting
 * to zero or empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class RateResult(
        val teacherGiveScore: Int = 0,
        val teacherMark: String = "",
        val resolveStartTime: Long = 0,
        val resolveEndTime: Long = 0
) : Serializable
