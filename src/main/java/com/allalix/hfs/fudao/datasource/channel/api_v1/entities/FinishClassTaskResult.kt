/*
 * Pairs two daily counts; it has no defaults and is not Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class FinishClassTaskResult(
        val dailyCredits: Int,
        val dailyPeriods: Int
)
