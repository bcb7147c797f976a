/*
 * Question styles; Gson maps each constant to the string code in its SerializedName, which matches
 * value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 题目类型
 */
enum class QuestionStyle(val value: Int) {
    @SerializedName("1")
    SINGLE_CHOICE(value = 1),
    @SerializedName("2")
    MULTI_CHOICE(value = 2),
    @SerializedName("3")
    SUBJECTIVE(value = 3)
}
