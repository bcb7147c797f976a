/*
 * Holds a total, a remaining value and the list of credit records.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class CreditRecordTotal(
        val total: Int,
        val remainValue: Int,
        val records: List<CreditRecord>
)
