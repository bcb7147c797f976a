/*
 * Gson maps the JSON unit progress codes "1" to "4" to these learning states, and text() gives
 * each one's Chinese display label.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 单元进度
 */
enum class TcpUnitProgress {
    @SerializedName("1")
    HAVE_LEARNED,
    @SerializedName("2")
    LEARNING,
    @SerializedName("3")
    WILL_BE_LEARN,
    @SerializedName("4")
    NOT_YET_LEARN;

    /**
     * The when has no else branch, so adding a constant fails compilation until it gets a label.
     */
    fun text(): String {
        return when (this) {
            HAVE_LEARNED -> "已学完"
            LEARNING -> "正在学"
            WILL_BE_LEARN -> "即将学"
            NOT_YET_LEARN -> "尚未学"
        }
    }
}
