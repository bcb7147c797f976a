/*
 * Carries one transfer record between two users as a serializable value, listing the source order
 * numbers and their level info.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Both lists default to empty and, being non-null types, are never null.
 */
data class PeriodTransfer(

        val createTime: Long = 0,

        val creatorName: String = "",

        val type: NewStandardClassRecordType = NewStandardClassRecordType.ORDER_SETTLEMENT,

        val fromOrderNos: List<String> = emptyList(),

        val fromUser: String = "",

        val toUser: String = "",

        val fromLevelInfo: List<LevelInfo> = emptyList()

) : Serializable
