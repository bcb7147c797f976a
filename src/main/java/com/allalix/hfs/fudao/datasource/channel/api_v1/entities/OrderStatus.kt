/*
 * Order states. Gson maps them by the string codes in @SerializedName, while value holds the
 * matching integer.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

enum class OrderStatus(val value: Int) {

    @SerializedName("1")
    SUCCESS(1),

    @SerializedName("2")
    REFUND(2),

    @SerializedName("3")
    CHANGE(3),

    @SerializedName("4")
    DONE(4);

    fun statusToString(): String {
        return when (this) {
            OrderStatus.SUCCESS -> "交易成功"
            OrderStatus.REFUND -> "售后中"
            // Shares REFUND's label, so the label alone cannot tell these two states apart.
            OrderStatus.CHANGE -> "售后中"
            OrderStatus.DONE -> "交易关闭"
        }
    }
}
