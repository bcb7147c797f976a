/*
 * Pairs each teacher category with display text and an int value, while Gson reads and writes the
 * constants as the strings "1" to "3".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class TeachingType(val text: String, val value: Int) {

    // 兼职老师
    @SerializedName("1")
    PART_TIME_TEACHER("兼职老师", 1),

    // 全职老师
    @SerializedName("2")
    FULL_TIME_TEACHER("全职老师", 2),

    // 专职老师
    @SerializedName("3")
    SPECIFIC_DUTY_TEACHER("专职老师", 3)
}
