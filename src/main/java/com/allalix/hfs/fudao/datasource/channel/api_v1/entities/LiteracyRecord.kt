/*
 * One timed literacy entry with its dimension scores, a type and a related id.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LiteracyRecord(
        val time: Long = 0L,
        val dimensions: List<RecordDimension> = emptyList(),
        val type: String = "",
        val relId: String = ""
) : Serializable {
    /**
     * Body property, so equals ignores it and copy() resets it to 0f.
     */
    var recordScore: Float = 0f
}
