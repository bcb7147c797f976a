/*
 * Gson decodes the JSON string code, while value keeps the same number as an Int for code that
 * reads it.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 老师认证状态
 */
enum class TeacherAuthStatus(val value: Int) {
    @SerializedName("1")
    NOT_AUTH(1), //未认证
    @SerializedName("2")
    AUTH(2), //认证
    @SerializedName("3")
    DENIED(3); //认证未通过
}
