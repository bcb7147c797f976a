/*
 * Serializable holder for a list of TransactionRecord entries plus two integers, remainValue and
 * total.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TransactionRecordsData(

        val remainValue: Int = 0,

        val records: List<TransactionRecord> = emptyList(),

        val total: Int = 0

) : Serializable
