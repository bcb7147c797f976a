/*
 * Gson reads package levels from the strings "1" to "3", and each constant keeps the same number
 * in value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class ClassPackageLevel(val value: Int) {
    @SerializedName("1")
    BASIC(1),
    @SerializedName("2")
    ADVANCED(2),
    @SerializedName("3")
    VIP(3);

    /**
     * Picks the label by the numeric value; for example, ADVANCED with value 2 takes the second
     * branch.
     */
    fun levelText(): String = when (value) {
        1 -> "基础"
        2 -> "高级"
        3 -> "vip"
        else -> "基础"
    }
}
