/*
 * Holds one credit change with its remark, amount and time.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class CreditRecord(
        val remark: String,
        val credit: Int,
        val time: Long
)
