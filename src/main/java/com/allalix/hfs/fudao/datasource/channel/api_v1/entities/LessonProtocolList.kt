/*
 * A total count and the contract entries, defaulting to zero and empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class LessonProtocolList(
        val total: Int = 0,
        val contracts: List<LessonProtocol> = emptyList()
)
