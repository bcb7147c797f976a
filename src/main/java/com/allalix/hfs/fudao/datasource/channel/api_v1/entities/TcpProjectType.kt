/*
 * Gson maps the JSON project type codes "1" and "2" to these constants, and text() gives each
 * one's Chinese display label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 项目类型
 */
enum class TcpProjectType {
    @SerializedName("1")
     ONE_V_ONE,
    @SerializedName("2")
    MICRO_CLASS;
    fun text(): String {
        return when (this) {
            ONE_V_ONE -> "1对1"
            MICRO_CLASS -> "微课"
        }
    }
}
