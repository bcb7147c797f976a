/*
 * Maps relation codes to a type, both when Gson reads the JSON strings "1" to "3" and through
 * fromInt, and gives each type its own start label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class RelationType(val value: Int) {
    @SerializedName("1") FORMAL(1),
    @SerializedName("2") FREE(2),
    @SerializedName("3") NOT_BOUND(3);

    fun startFudaoText(): String {
        return when (this) {
            FORMAL -> "开始辅导"
            FREE -> "开始试听"
            NOT_BOUND -> "开始答疑"
        }
    }

    companion object {
        fun fromInt(integer: Int?): RelationType {
            // A null or unmatched code, such as 7, falls back to NOT_BOUND.
            return RelationType.values().firstOrNull { it.value == integer } ?: NOT_BOUND
        }
    }
}
