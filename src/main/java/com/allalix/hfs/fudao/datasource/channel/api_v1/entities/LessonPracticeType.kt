/*
 * Pairs each practice type with a display title and a numeric code; Gson maps "1" and "2" to them.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * @description 预习作业类型
 */
enum class LessonPracticeType(val title: String, val value: Int) {

    @SerializedName("1")
    BEFORE_LESSON("课前预习", 1),

    @SerializedName("2")
    AFTER_LESSON("课后作业", 2);

    /**
     * Returns the code, so AFTER_LESSON prints as "2".
     */
    override fun toString(): String {
        return value.toString()
    }
}
