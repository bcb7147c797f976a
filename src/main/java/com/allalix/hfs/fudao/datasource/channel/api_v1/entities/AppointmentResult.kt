/*
 * Booking outcome codes: Gson reads the JSON strings "1" to "6" into these constants through
 * SerializedName, and value holds the same number as an Int.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class AppointmentResult(val value: Int) {
    @SerializedName("1")
    SUCCESS(1),
    @SerializedName("2")
    EXIST_CONFLECT(2),
    @SerializedName("3")
    TEACHER_CONFLECT(3),
    @SerializedName("4")
    REQUEST_TOO_MUCH(4),
    @SerializedName("5")
    NO_MONEY(5),

    /**
     * 兜底错误
     */
    @SerializedName("6")
    DEFAULT(6)
}
