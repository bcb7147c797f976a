/*
 * Serializable bundle of two Long times and a PeriodTimeParam list, none defaulted.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PatchFreeTimeParam(
        val effectiveTime: Long,
        val expireTime: Long,
        val freePeriods: List<PeriodTimeParam>
) : Serializable
