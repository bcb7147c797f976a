/*
 * Maps homework categories to integer codes; Gson reads and writes them as the strings "1" and
 * "2".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class HomeworkCategory(val value: Int) {
    @SerializedName("1")
    QUESTION(1),
    @SerializedName("2")
    FILE(2);

    companion object {
        /**
         * A null or unknown code falls back to QUESTION; for example, fromInt(3) returns QUESTION.
         */
        fun fromInt(integer: Int?): HomeworkCategory {
            return values().find { it.value == integer } ?: QUESTION
        }
    }
}
