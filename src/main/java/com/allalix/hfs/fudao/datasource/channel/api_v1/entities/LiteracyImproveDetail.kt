/*
 * Serializable literacy history for one student: creation and update timestamps plus its records.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LiteracyImproveDetail(
        val createTime: Long = 0L,
        val updateTime: Long = 0L,
        val studentId: String = "",
        val records: List<LiteracyRecord> = emptyList()
        ) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and copies restart
     * at 0f.
     */
    var totalScore: Float = 0f
}
