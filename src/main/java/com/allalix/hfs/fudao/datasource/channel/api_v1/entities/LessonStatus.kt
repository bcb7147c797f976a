/*
 * Gson reads and writes these two completion states as the JSON strings "1" and "2".
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 1 未完成　2 已完成
 */
enum class LessonStatus {
    @SerializedName("1") NOT_DONE,
    @SerializedName("2") HAD_DONE
}
