/*
 * Refund states that Gson reads from "1" to "4" (in review, approved, refused, refunded); value
 * repeats that same number.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName

/**
 *退款状态
 *状态：1-审批中；2-通过；3-拒绝；4-已退款完成
 */
enum class OrderRefundStatus(val value: Int) {
    @SerializedName("1")
    DOING(1),
    @SerializedName("2")
    AGREE(2),
    @SerializedName("3")
    REFUSE(3),
    @SerializedName("4")
    SUCCESS(4)
}
