/*
 * Card origin constants; each value equals the string code Gson maps to that constant.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 * 课堂卡片来源
 */
enum class CardSource(val value: Int) {
    @SerializedName("1") KB(1),
    @SerializedName("2") CUSTOM_UPLOAD_CARD(2) // 老师自建卡片
}
