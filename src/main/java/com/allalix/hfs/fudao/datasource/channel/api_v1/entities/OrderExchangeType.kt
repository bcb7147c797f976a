/*
 * Gson maps the strings "upgrade", "downgrade" and "change" to these kinds; value is a Chinese
 * label, not that string.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 *升降置换类型
 */
enum class OrderExchangeType(val value: String) {
    @SerializedName("upgrade")
    UPGRADE("升级"),
    @SerializedName("downgrade")
    DOWNGRADE("降级"),
    @SerializedName("change")
    CHANGE("置换"),
}
