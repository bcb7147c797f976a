/*
 * Exchange-order states that Gson reads from the strings "1" to "3"; value holds the same number.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 *单子状态：1-待审批；2-已通过；3-已失效
 */
enum class OrderExchangeStatus(val value: Int) {
    @SerializedName("1")
    TODO(1),
    @SerializedName("2")
    SUCCESS(2),
    @SerializedName("3")
    INVALID(3),
}
