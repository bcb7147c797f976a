/*
 * Uses the same codes and labels as TcpUnitProgress, but is a separate type for the progress of a
 * single micro-class.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 单个微课进度
 */
enum class TcpUnitProjectProgress {
    /**
     * Gson reads the JSON string "1" as HAVE_LEARNED.
     */
    @SerializedName("1")
    HAVE_LEARNED,
    @SerializedName("2")
    LEARNING,
    @SerializedName("3")
    WILL_BE_LEARN,
    @SerializedName("4")
    NOT_YET_LEARN;

    fun text(): String {
        return when (this) {
            HAVE_LEARNED -> "已学完"
            LEARNING -> "正在学"
            WILL_BE_LEARN -> "即将学"
            NOT_YET_LEARN -> "尚未学"
        }
    }
}
