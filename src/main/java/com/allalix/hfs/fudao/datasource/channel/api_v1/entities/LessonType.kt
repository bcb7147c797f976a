/*
 * Lesson kinds, each with a display title and numeric code; Gson reads JSON values "1" to "3" as
 * these constants.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class LessonType(val title: String, val value: Int) {
    @SerializedName("1")
    FREE("试听课", 1),

    @SerializedName("2")
    FORMAL("正式课", 2),

    @SerializedName("3")
    QA("答疑课", 3);

    /**
     * The string form is the code, so FORMAL gives "2".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        fun fromInt(integer: Int?): LessonType {
            for (type in values()) {
                if (type.value == integer) {
                    return type
                }
            }
            // Null or unknown codes, for example 7, fall back to FREE.
            return FREE
        }
    }
}
