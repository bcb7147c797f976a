/*
 * One serializable order record with a time stored as a Long. Every field defaults to empty or
 * zero, including the list of related infos.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudyPlanOrderRecord(
        val id: String = "",
        val time: Long = 0L,
        val name: String = "",
        val totalPeriod: Int = 0,
        val relInfos: List<StudyPlanRefInfo> = emptyList()
) : Serializable
