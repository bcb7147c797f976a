/*
 * Sorts question details into knowledge point, example or practice; Gson matches the JSON strings
 * "1" to "3" to these constants.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * desc   :题目详情 分为教学点，例题，练习
 */
enum class QuestionDetailType(val value: Int) {
    /**
     * Gson matches the serialized name, not value, so keep each pair equal.
     */
    @SerializedName("1")
    KNOWLEDGE(1),
    @SerializedName("2")
    EXAMPLE(2),
    @SerializedName("3")
    PRACTICE(3)
}
