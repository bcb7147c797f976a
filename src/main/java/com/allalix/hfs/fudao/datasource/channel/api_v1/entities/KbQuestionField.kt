/*
 * Selects which part of a question is requested. Each constant's Gson name and toString give the
 * same string, such as stem for STEM.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class KbQuestionField(var value: String) {
    /**
     * 完整试题, 默认
     */
    @SerializedName("full")
    DEFAULT("full"),

    /**
     * 题干 stem
     */
    @SerializedName("stem")
    STEM("stem"),

    /**
     * 题目答案 solution
     */
    @SerializedName("solution")
    ANSWER("solution");

    override fun toString(): String {
        return value
    }
}
