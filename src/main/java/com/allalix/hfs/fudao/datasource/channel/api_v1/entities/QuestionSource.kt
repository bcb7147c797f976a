/*
 * Question origins, each tied to the integer code that Gson writes and reads through
 * SerializedName.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 题目来源
 */
enum class QuestionSource(val value: Int) {
    /**
     * 知识库
     */
    @SerializedName("1")
    KB(value = 1),
    /**
     * 老师上传
     */
    @SerializedName("2")
    TEACHER(value = 2),

    @SerializedName("3")
    HFS(value = 3)

}
