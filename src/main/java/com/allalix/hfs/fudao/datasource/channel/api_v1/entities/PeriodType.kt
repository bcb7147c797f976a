/*
 * Lists lesson lengths of one to three consecutive periods, each pairing its count with a display
 * label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class PeriodType(
        private val value: Int,
        private val description: String) {
    ONE(1, "1课时"),
    TOW(2, "连上2课时"),
    TREE(3, "连上3课时");

    fun getDescription() = description
    fun getValue() = value
}
