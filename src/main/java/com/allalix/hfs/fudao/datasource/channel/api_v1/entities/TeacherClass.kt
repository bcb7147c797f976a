/*
 * Serializable teacher list with period counters that all default to zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherClass(
        val teachers: List<Teacher> = listOf(),
        val remainValue: Int = 0,
        val freezeValue: Int = 0,
        val afterSale: Int = 0,
        val level: Int = 0
): Serializable {
    /**
     * Recomputed on every read as remainValue + freezeValue + afterSale, e.g. 5 + 2 + 1 = 8; level
     * is not counted.
     */
    val totalPeriod: Int
        get() = remainValue + freezeValue + afterSale
}
